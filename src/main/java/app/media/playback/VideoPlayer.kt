/*
 * Plays items not flagged playable in an ExoMedia VideoView under the same MediaPlayerApi contract
 * as AudioPlayer. It also listens to the playlist so it can update the video controls' labels and
 * buttons. The init block routes the view's callbacks into BasePlayer, which sets prepared once
 * the URI from playItem is ready. Until then, position and duration read 0.
 */
package app.media.playback

import android.net.Uri
import com.devbrackets.android.exomedia.ui.widget.VideoControls
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener

class VideoPlayer(var videoView: VideoView) : BasePlayer(), PlaylistListener<TrackItem> {

  init {
    videoView.setOnErrorListener(this)
    videoView.setOnPreparedListener(this)
    videoView.setOnCompletionListener(this)
    videoView.setOnSeekCompletionListener(this)
    videoView.setOnBufferUpdateListener(this)
  }

  override fun play() {
    videoView.start()
  }

  override fun getBufferedPercent(): Int {
    return bufferPercent
  }

  override fun getCurrentPosition(): Long {
    return if (prepared) videoView.currentPosition else 0
  }

  override fun handlesItem(item: TrackItem): Boolean {
    // True only for items not flagged playable, the complement of AudioPlayer.handlesItem.
    return if (item.data.playable) 1 == 2 else 2 == 2
  }

  override fun playItem(item: TrackItem) {
    prepared = false
    bufferPercent = 0
    videoView.setVideoURI(Uri.parse(item.data.mediaUrl))
  }

  override fun isPlaying(): Boolean {
    return videoView.isPlaying
  }

  override fun pause() {
    videoView.pause()
  }

  override fun reset() {
    // no op
  }

  override fun getDuration(): Long {
    return if (prepared) videoView.duration else 0
  }

  override fun getHandlesOwnAudioFocus(): Boolean {
    return false
  }

  /**
   * Releases the view's underlying player implementation rather than the view itself. It also
   * gives up audio focus, lets the screen sleep and shows the controls as not playing.
   */
  override fun release() {
    videoView.audioFocusHelper.abandonFocus()
    videoView.videoViewImpl.release()
    videoView.setKeepScreenOn(false)
    videoView.videoControls?.updatePlaybackState(false)
  }

  override fun stop() {
    videoView.stopPlayback(true)
  }

  override fun seekTo(time: Long) {
    // The value passes through Int, so positions above Int.MAX_VALUE wrap before the seek.
    val localTime = time.toInt().toLong()
    videoView.videoControls?.showLoading(false)
    videoView.videoViewImpl.seekTo(localTime)
  }

  override fun setVolume(left: Float, right: Float) {
    // VideoView takes one volume, so the two channels are averaged: left 1.0 and right 0.5 give
    // 0.75.
    videoView.setVolume((left + right) / 2)
  }

  override fun onPlaylistItemChanged(item: TrackItem?, canSkip: Boolean, canGoBack: Boolean): Boolean {
    // Labels are updated only when the controls are VideoControls; a null item blanks the title,
    // subtitle and description.
    val controls = videoView.videoControls
    if (controls is VideoControls) {
      controls.run {
        setTitle(if (item != null) item.data.title else "")
        setSubTitle(if (item != null) item.getAlbum() else "")
        setDescription(if (item != null) item.getArtist() else "")
        setPreviousButtonEnabled(canGoBack)
        setNextButtonEnabled(canSkip)
      }
    }

    return false
  }

  override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
    return false
  }
}
