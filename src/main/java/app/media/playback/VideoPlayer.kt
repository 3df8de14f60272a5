package app.media.playback

import android.net.Uri
import com.devbrackets.android.exomedia.ui.widget.VideoView

/**
 * Registers itself for the VideoView's error, prepare, completion, seek and buffer callbacks, so
 * BasePlayer state follows the view.
 */
class VideoPlayer(private var videoView: VideoView) : BasePlayer(), c.a.a.b.e.b {

  init {
    videoView.setOnErrorListener(this)
    videoView.setOnPreparedListener(this)
    videoView.setOnCompletionListener(this)
    videoView.setOnSeekCompletionListener(this)
    videoView.setOnBufferUpdateListener(this)
  }

  override fun U() {
    videoView.e()
  }

  override fun getBufferedPercent(): Int {
    return bufferPercent
  }

  override fun getCurrentPosition(): Long {
    return if (prepared) videoView.currentPosition else 0
  }

  override fun h(item: TrackItem): Boolean {
    // The inverse of AudioPlayer: accepts only tracks not marked playable.
    return if (item.data.playable) 1 == 2 else 2 == 2
  }

  override fun i(item: TrackItem) {
    // Clearing these means position and duration read 0 until the new URI is prepared.
    prepared = false
    bufferPercent = 0
    videoView.setVideoURI(Uri.parse(item.data.mediaUrl))
  }

  override fun isPlaying(): Boolean {
    return videoView.a()
  }

  override fun pause() {
    videoView.c()
  }

  override fun reset() {
    // no op
  }

  override fun getDuration(): Long {
    return if (prepared) videoView.duration else 0
  }

  override fun d(): Boolean {
    return false
  }

  override fun release() {
    videoView.k.a()
    videoView.videoViewImpl.f()
    videoView.setKeepScreenOn(false)
    videoView.u?.d(false)
  }

  override fun stop() {
    videoView.f(true)
  }

  override fun x(time: Long) {
    val localTime = time.toInt().toLong()
    videoView.u?.f(false)
    videoView.videoViewImpl.x(localTime)
  }

  override fun setVolume(left: Float, right: Float) {
    // The view takes a single volume, so left and right are averaged: 0.2 and 0.8 give 0.5.
    videoView.setVolume((left + right) / 2)
  }

  override fun y(item: TrackItem?, canSkip: Boolean, canGoBack: Boolean): Boolean {
    // Labels are updated only when the controls are a c.a.a.a.a.a.a; a null item blanks the title,
    // subtitle and description.
    val controls = videoView.videoControls
    if (controls is c.a.a.a.a.a.a) {
      controls.run {
        setTitle(if (item != null) item.data.title else "")
        setSubTitle(if (item != null) item.c() else "")
        setDescription(if (item != null) item.b() else "")
        setPreviousButtonEnabled(canGoBack)
        setNextButtonEnabled(canSkip)
      }
    }

    return false
  }

  override fun n(playbackState: c.a.a.b.d.c): Boolean {
    return false
  }
}
