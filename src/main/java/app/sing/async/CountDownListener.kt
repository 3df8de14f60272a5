package app.sing.async

import com.cgfay.camera.widget.RecordCountDownView
import mtp.media.karaoke.ui.screen.sing.SingActivity

class CountDownListener(private val activity: SingActivity) : RecordCountDownView.OnCountDownListener {
    /**
     * The end of the count-down resumes recording; a cancel does nothing.
     */
    override fun onCountDownEnd() {
        activity.resumeRecording()
    }

    override fun onCountDownCancel() {}
}
