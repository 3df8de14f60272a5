/*
 * Adapts TrackData to the playlist library's PlaylistItem, with a fixed fallback artist when none
 * is set, one fixed album string and downloaded always false.
 */
package app.media.playback

import com.devbrackets.android.playlistcore.api.PlaylistItem

class TrackItem(val data: TrackData) : PlaylistItem {

  override fun getArtist(): String {
    return if (data.artist != null) data.artist else "Hakara"
  }

  override fun getTitle(): String {
    return data.title
  }

  override fun getId(): Long {
    return data.id
  }

  override fun getDownloaded(): Boolean {
    return false
  }

  override fun getAlbum(): String {
    return "Hakara - Hát karaoke"
  }
}
