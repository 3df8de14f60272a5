package app.media.playback

import android.net.Uri

data class NowPlayingMetadata(
  val id: String,
  val albumArtUri: Uri,
  val title: String?,
  val subtitle: String?,
  val duration: String
) {

  companion object {
    /**
     * Converts a time in seconds to a human-readable MM:SS format
     */
    fun formatDuration(duration: Float): String {
      // Example: 125.7 seconds gives minutes 2 and seconds 5, formatted as "02:05".
      val minutes = (duration / 60).toInt()
      val seconds = (duration % 60).toInt()
      return String.format("%02d:%02d", minutes, seconds)
    }
  }
}
