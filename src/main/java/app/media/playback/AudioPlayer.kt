package app.media.playback

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.PowerManager

/**
 * Stores itself in five fields of player.a so that player's callbacks reach BasePlayer.
 */
class AudioPlayer(context: Context) : BasePlayer() {

  private val player: c.a.a.a.b

  init {
    // The application context avoids keeping an Activity alive through the player.
    val appContext = context.applicationContext
    player = c.a.a.a.b(appContext)
    player.a.k = this
    player.a.g = this
    player.a.h = this
    player.a.j = this
    player.a.i = this

    // A partial wake lock keeps the CPU running while audio plays with the screen off.
    player.c.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
    player.c.setAudioStreamType(AudioManager.STREAM_MUSIC)

    player.a.m = c.n.b.b.b2.n(null)
  }

  override fun U() {
    player.c.start()
  }

  override fun getBufferedPercent(): Int {
    return bufferPercent
  }

  override fun getCurrentPosition(): Long {
    // Reads 0 until the prepared callback sets prepared.
    return if (prepared) player.currentPosition.toLong() else 0
  }

  override fun h(item: TrackItem): Boolean {
    // Accepts only tracks marked playable.
    return if (item.data.playable) 1 == 1 else 1 == 2
  }

  override fun i(item: TrackItem) {
    // Clears prepared and the buffer state first so values from the previous track aren't
    // reported. Any exception is swallowed, which leaves prepared false.
    try {
      prepared = false
      bufferPercent = 0

      player.c.b(Uri.parse(item.data.mediaUrl), null)
      player.b = -1L

      player.c.prepareAsync()
    } catch (ignored: Exception) {

    }
  }

  override fun isPlaying(): Boolean {
    return player.c.isPlaying
  }

  override fun pause() {
    player.c.pause()
  }

  override fun getDuration(): Long {
    return if (prepared) player.duration.toLong() else 0
  }

  override fun d(): Boolean {
    return false
  }

  override fun reset() {
    player.c.c()
    player.b(null, null)
    player.c.reset()
  }

  override fun release() {
    player.c.release()
  }

  override fun stop() {
    player.c.c()
  }

  override fun x(time: Long) {
    player.c.x(time.toInt())
  }

  override fun setVolume(left: Float, right: Float) {
    player.c.setVolume(left, right)
  }
}
