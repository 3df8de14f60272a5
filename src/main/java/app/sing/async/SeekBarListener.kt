/*
 * Lets the user scrub playback on the sing screen. While the user drags, each change seeks the
 * activity's effect player and writes the new position into two time labels. The first touch of a
 * drag pauses recording and shows the continue and step controls. The activity's isSeeking flag
 * guards this, so later touches do nothing, since this listener never resets it.
 */
package app.sing.async

import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.cache.dao.show
import app.media.playback.NowPlayingMetadata
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity

/** Lắng nghe thanh tua của màn hình hát. */
internal class SeekBarListener(private val activity: SingActivity
                               ): SeekBar.OnSeekBarChangeListener {


    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser){
            // If effectPlayer is null, the seek is skipped but both labels are still updated.
            activity.effectPlayer?.seekTo(seekBar.progress.toFloat())
            var formatDurationTime = NowPlayingMetadata.formatDuration(seekBar.progress.toFloat());
            activity.findViewById<TextView>(R.id.currTime)!!.text = formatDurationTime;
            activity.findViewById<TextView>(R.id.timerTextView)!!.text = formatDurationTime;
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

        if (!activity.isSeeking){
            activity.isSeeking = true

            val btnContinue = activity.findViewById<TextView>(R.id.btnSingContinue)!!
            btnContinue.show()

            activity.findViewById<RelativeLayout>(R.id.layoutNextPrevSecond)!!
                .show()

            // Stores the position from before the seek in preSeek, truncated to an Int.
            activity.preSeek = activity.currentSeconds().toInt()

            activity.pauseRecording()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

}
