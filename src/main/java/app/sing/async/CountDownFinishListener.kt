/*
 * Reacts to the record countdown view and ignores cancellation. When the countdown ends, on the UI
 * thread, the activity pauses, replays the effect player from zero and starts recording.
 */
package app.sing.async

import com.cgfay.camera.widget.RecordCountDownView
import mtp.media.karaoke.ui.screen.sing.SingActivity

class CountDownFinishListener(private val activity: SingActivity) : RecordCountDownView.OnCountDownListener{
    
    
    override fun onCountDownCancel() {
    
    }
    
    override fun onCountDownEnd() {
        activity.runOnUiThread {
            activity.pauseRecording()
            activity.effectPlayer?.seekTo(0f)
            activity.effectPlayer?.play()
            activity.startRecording()
        }
    }
    
}
