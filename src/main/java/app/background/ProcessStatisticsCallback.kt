/*
 * Turns FFmpeg progress statistics into the percentage text and the circular bar on the processing
 * screen. Each update recomputes the duration on a background thread. On the UI thread it then
 * compares the processed time with that duration. Updates are skipped until the duration is known,
 * the first load is over and the thumbnail is not done.
 */
package app.background

import android.widget.TextView
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.widgets.CircleProgressBar
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.find
import org.jetbrains.anko.uiThread

class ProcessStatisticsCallback(private val activity: ProcessActivity) : StatisticsCallback {

    override fun apply(newStatistics: Statistics) {
        activity.doAsync {
            val timeInMilliseconds = newStatistics.time
            activity.durationSec = activity.durationSeconds()
            uiThread {
                if (activity.durationSec > 0 && !activity.isFirstLoad && !activity.thumbnailDone) {
                    // This is an integer percentage; for example, 45000 ms of a 90 s track gives
                    // 45000*100/90000 = 50.
                    var progress = (timeInMilliseconds * 100 / (activity.durationSec * 1000))
                    // The first exact 100 only sets the flag and skips the UI update; later values
                    // update the UI as usual.
                    if (progress == 100 && !activity.hundredPercentReached) {
                        activity.hundredPercentReached = true
                    } else {
                        (activity.find<TextView>(R.id.txtProgress)).text = "$progress%"
                        // sing type 0 shows an extra 10% on the bar, capped at 100
                        if (activity.singType == 0) {
                            progress += 10
                        }
                        if (progress > 100) {
                            progress = 100
                        }

                        (activity.find<CircleProgressBar>(R.id.processProgressBar)).setProgressWithAnimation(progress.toFloat())
                    }
                }
            }
        }
    }
}
