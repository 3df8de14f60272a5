package app.sing.async

import com.cgfay.camera.widget.RecordCountDownView
import mtp.media.karaoke.ui.screen.sing.SingActivity

class CountDownListener(private val activity: SingActivity) : RecordCountDownView.b {
    /**
     * Callback a resumes recording; b does nothing.
     */
    override fun a() {
        activity.resumeRecording()
    }

    override fun b() {}
}
