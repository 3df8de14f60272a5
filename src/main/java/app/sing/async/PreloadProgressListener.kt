package app.sing.async

import com.airbnb.lottie.LottieAnimationView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.widgets.CircleProgressBar
import android.widget.TextView
import app.cache.dao.gone

class PreloadProgressListener(private val activity: SingActivity) : c.j.c_2 {
    override fun a(progress: c.j.e) {
        // Percentage is f times 100 over g. For example, f 25 with g 50 gives 50. Multiplying
        // before dividing keeps small ratios from dropping to 0 in whole-number arithmetic.
        val total = progress.f * 100 / progress.g
        // The preloading animation is hidden only when the value is exactly 1.
        if (total.toInt() == 1) {
            activity.findViewById<LottieAnimationView>(R.id.preloading).gone()
            activity.findViewById<LottieAnimationView>(R.id.preloading).c()
        }
        activity.findViewById<TextView>(R.id.txtProgress).text = "$total%"
        activity.findViewById<CircleProgressBar>(R.id.recording_progressBar).setProgress(total)
    }
}
