/*
 * Manages a list of TrackItem entries and drives MediaService through the playlist library's
 * ListPlaylistManager. ControlCallback is an inner class, so it needs an instance of this manager
 * and calls that manager's invoke methods directly. Rewind and fast-forward do nothing here and
 * return false.
 */
package app.ui.fragment

import android.app.Application
import app.media.playback.TrackItem
import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager
import mtp.media.karaoke.service.MediaService

class MediaPlaybackController(application: Application) :
  ListPlaylistManager<TrackItem>(application, MediaService::class.java) {

  /**
   * Previous, next and play/pause go to the playlist service, and only play/pause reports the click
   * as handled.
   */
  inner class ControlCallback : VideoControlsButtonListener {
    override fun onRewindClicked(): Boolean {
      return false
    }

    override fun onPreviousClicked(): Boolean {
      invokePrevious()
      return false
    }

    override fun onNextClicked(): Boolean {
      invokeNext()
      return false
    }

    override fun onFastForwardClicked(): Boolean {
      return false
    }

    override fun onPlayPauseClicked(): Boolean {
      invokePausePlay()
      return true
    }
  }
}
