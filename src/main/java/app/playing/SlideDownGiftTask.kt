/*
 * Timer callback that passes the gift animation view to the activity's slideDown, posted onto the
 * UI thread.
 */
package app.playing

import java.util.TimerTask
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

/**
 * Task to slide down the gift animation
 */
class SlideDownGiftTask(private val activity: PlayingActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread { activity.slideDown(activity.findViewById(R.id.giftAnimationView)!!) }
    }

}
