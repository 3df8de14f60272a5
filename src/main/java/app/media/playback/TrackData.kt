/*
 * Plain track record; playable decides whether AudioPlayer or VideoPlayer handles it.
 */
package app.media.playback

class TrackData(
  val id: Long,
  val title: String,
  val mediaUrl: String,
  val artist: String? = null,
  val album: String? = null,
  val playable: Boolean = true
)
