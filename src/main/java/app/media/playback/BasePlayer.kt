/*
 * Receives the underlying player's prepare, buffer, error, completion and seek callbacks and keeps
 * readiness and buffer percentage in protected state that subclasses read. It forwards each event
 * to the MediaStatusListener given to setMediaStatusListener. Without a listener, events only
 * update state and onError reports the error as unhandled.
 */
package app.media.playback

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.listener.MediaStatusListener

abstract class BasePlayer : MediaPlayerApi<TrackItem>, OnPreparedListener, OnCompletionListener, OnErrorListener,
  OnSeekCompletionListener, OnBufferUpdateListener {
  /**
   * Set only in onPrepared(); subclasses clear it when a new item is loaded.
   */
  protected var prepared = false
  /**
   * Last value from onBufferingUpdate; subclasses zero it when loading a new item.
   */
  protected var bufferPercent = 0
  protected var listener: MediaStatusListener<TrackItem>? = null

  override fun onPrepared() {
    prepared = true
    // Set before notifying, so a listener that reads position or duration inside onPrepared gets
    // real values.
    listener?.onPrepared(this)
  }

  override fun setMediaStatusListener(listener: MediaStatusListener<TrackItem>) {
    this.listener = listener
  }

  override fun onBufferingUpdate(percent: Int) {
    bufferPercent = percent
    listener?.onBufferingUpdate(this, percent)
  }

  override fun onError(ex: Exception?): Boolean {
    return listener?.onError(this) == true
  }

  override fun onCompletion() {
    listener?.onCompletion(this)
  }

  override fun onSeekComplete() {
    listener?.onSeekComplete(this)
  }
}
