/*
 * Turns user drags on the seek bar into player seeks. Touching the bar pauses the player. Each
 * change the user makes updates the current-time label and seeks to that second. Playback is not
 * resumed when the touch ends.
 */
package app.duet.create

import android.widget.SeekBar
import android.widget.TextView
import app.media.playback.NowPlayingMetadata
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity

class DuetSeekBarListener(val activity: DuetCreateActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set in code, as onCurrentSecond does, arrives with fromUser false and is
        // ignored, so it never triggers a seek.
        if(fromUser){
            val txtCurrentTime = activity.findViewById<TextView>(R.id.txtCurrentTime)!!
            txtCurrentTime.text = NowPlayingMetadata.formatDuration(seekBar.progress.toFloat())
            // Before onReady stores the player, only the label changes.
            activity.youTubePlayerTracker?.let {
                val seekBar = activity.findViewById<CustomSeekBar>(R.id.seekBar)!!
                it.seekTo(seekBar.progress.toFloat())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.youTubePlayerTracker?.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
