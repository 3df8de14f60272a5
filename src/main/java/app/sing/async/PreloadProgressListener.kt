package app.sing.async

import app.download.Progress
import app.download.ProgressCallback
import com.airbnb.lottie.LottieAnimationView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.widgets.CircleProgressBar
import android.widget.TextView
import app.cache.dao.remove

class PreloadProgressListener(private val activity: SingActivity) : ProgressCallback {
    override fun onProgress(progress: Progress) {
        // Percentage is currentBytes times 100 over totalBytes. For example, 25 of 50 gives 50. Multiplying
        // before dividing keeps small ratios from dropping to 0 in whole-number arithmetic.
        val total = progress.currentBytes * 100 / progress.totalBytes
        // The preloading animation is hidden only when the value is exactly 1.
        if (total.toInt() == 1) {
            activity.findViewById<LottieAnimationView>(R.id.preloading)!!.remove()
            activity.findViewById<LottieAnimationView>(R.id.preloading)!!.cancelAnimation()
        }
        activity.findViewById<TextView>(R.id.txtProgress)!!.text = "$total%"
        activity.findViewById<CircleProgressBar>(R.id.recording_progressBar)!!.setProgress(total.toFloat())
    }
}
