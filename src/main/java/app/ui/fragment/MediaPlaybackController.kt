package app.ui.fragment

import android.app.Application
import app.media.playback.TrackItem
import mtp.media.karaoke.service.MediaService

class MediaPlaybackController(application: Application) :
  c.a.a.b.f.b<TrackItem>(application, MediaService::class.java) {

  /**
   * a, e and d pass q, p and o to i, and only d returns true.
   */
  inner class ControlCallback : c.a.a.a.i.g {
    override fun b(): Boolean {
      return false
    }

    override fun a(): Boolean {
      i(q)
      return false
    }

    override fun e(): Boolean {
      i(p)
      return false
    }

    override fun c(): Boolean {
      return false
    }

    override fun d(): Boolean {
      i(o)
      return true
    }
  }
}
