package app.media.playback

class TrackItem(val data: TrackData) : c.a.a.b.b.b {

  /**
   * Falls back to a fixed label when the track has no artist.
   */
  override fun b(): String {
    return if (data.artist != null) data.artist else "Hakara"
  }

  override fun getTitle(): String {
    return data.title
  }

  override fun w(): Long {
    return data.id
  }

  override fun a(): Boolean {
    return false
  }

  override fun c(): String {
    return "Hakara - Hát karaoke"
  }
}
