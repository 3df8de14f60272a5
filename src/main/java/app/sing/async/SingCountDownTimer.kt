/*
 * A countdown timer that does nothing on each tick. When time runs out, it rewinds and plays the
 * activity's effect player, starts recording and shows loading.
 */
package app.sing.async

import android.os.CountDownTimer
import mtp.media.karaoke.ui.screen.sing.SingActivity

class SingCountDownTimer(
    private val activity: SingActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    
    override fun onTick(millisUntilFinished: Long) {}
    
    override fun onFinish() {
        with(activity) {
            effectPlayer?.seekTo(0f)
            effectPlayer?.play()
            startRecording()
            showLoading()
        }
    }
}
