package app.sing.async

import app.download.Progress
import app.download.ProgressCallback
import android.widget.TextView
import app.cache.dao.hide
import com.airbnb.lottie.LottieAnimationView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.widgets.CircleProgressBar

/** Cập nhật phần trăm tải bản ghi lên giao diện. */
internal class RecordingProgressListener(
        private val activity:SingActivity
): ProgressCallback {


    override fun onProgress(progress: Progress) {
        // Percentage of currentBytes out of totalBytes; for example 250 of 1000 gives 25.
        val percent = (progress.currentBytes * 100) / progress.totalBytes
        // The preloading animation is hidden only when the value is exactly 1.
        if (percent.toInt() == 1){
            activity.findViewById<LottieAnimationView>(R.id.preloading)!!.hide()
        }
        val percentString = "$percent%"
        activity.findViewById<TextView>(R.id.txtProgress)!!.text = percentString
        activity.findViewById<CircleProgressBar>(R.id.recording_progressBar)!!.setProgress(percent.toFloat())


    }

}
