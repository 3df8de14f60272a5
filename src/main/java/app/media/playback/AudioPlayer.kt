/*
 * Plays audio tracks through ExoMedia's AudioPlayer under the MediaPlayerApi contract that
 * BasePlayer partly implements. playItem loads a URL and prepares asynchronously, and the player's
 * callbacks land in BasePlayer. BasePlayer's onPrepared sets prepared, and until then position and
 * duration read 0.
 */
package app.media.playback

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.PowerManager
import com.devbrackets.android.exomedia.AudioPlayer as ExoAudioPlayer

/**
 * Registers itself for the player's five callbacks so that they reach BasePlayer.
 */
class AudioPlayer(context: Context) : BasePlayer() {

  private val player: ExoAudioPlayer

  init {
    val appContext = context.applicationContext
    player = ExoAudioPlayer(appContext)
    player.setOnPreparedListener(this)
    player.setOnCompletionListener(this)
    player.setOnBufferUpdateListener(this)
    player.setOnSeekCompletionListener(this)
    player.setOnErrorListener(this)

    // A partial wake lock keeps the CPU running during playback after the screen turns off.
    player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
  }

  override fun play() {
    player.start()
  }

  override fun getBufferedPercent(): Int {
    return bufferPercent
  }

  override fun getCurrentPosition(): Long {
    return if (prepared) player.currentPosition.toLong() else 0
  }

  override fun handlesItem(item: TrackItem): Boolean {
    // True exactly for playable items; VideoPlayer returns the opposite, so each item suits one
    // player.
    return if (item.data.playable) 1 == 1 else 1 == 2
  }

  override fun playItem(item: TrackItem) {
    try {
      // Clearing these first makes position, duration and buffer read 0 until the new source
      // prepares; if loading throws, the exception is dropped and they stay that way.
      prepared = false
      bufferPercent = 0

      player.setDataSource(Uri.parse(item.data.mediaUrl))
      player.overrideDuration(-1L)

      player.prepareAsync()
    } catch (ignored: Exception) {

    }
  }

  override fun isPlaying(): Boolean {
    return player.isPlaying
  }

  override fun pause() {
    player.pause()
  }

  override fun getDuration(): Long {
    return if (prepared) player.duration.toLong() else 0
  }

  override fun getHandlesOwnAudioFocus(): Boolean {
    return false
  }

  override fun reset() {
    player.stopPlayback()
    player.setDataSource(null)
    player.reset()
  }

  override fun release() {
    player.release()
  }

  override fun stop() {
    player.stopPlayback()
  }

  override fun seekTo(time: Long) {
    player.seekTo(time.toInt().toLong())
  }

  override fun setVolume(left: Float, right: Float) {
    player.setVolume(left, right)
  }
}
