/*
 * TimerTask runs on the timer's background thread, so run posts its view changes through
 * runOnUiThread.
 */
package app.playing

import android.view.View
import app.cache.dao.invisible
import app.cache.dao.visible
import java.util.TimerTask
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

/**
 * Hides the player controls and brings back the vertical video layout
 */
class ShowControlsTask(private val activity: PlayingActivity) : TimerTask() {
    override fun run() = activity.runOnUiThread {
        activity.findViewById<View>(R.id.controlLayout)!!.invisible(true)
        // Only square-ratio video brings back the vertical layout, and only when it is INVISIBLE
        // rather than GONE.
        if (activity.isVideo && activity.videoRatio == 1) {
            if (activity.findViewById<View>(R.id.layoutVideoVertical)!!.visibility == View.INVISIBLE) {
                activity.findViewById<View>(R.id.layoutVideoVertical)!!.visible(true)
            }
        }
    }
}
