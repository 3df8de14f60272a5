/*
 * An Android countdown timer that ignores ticks and, when time runs out, asks the sing activity to
 * concatenate the voice audio.
 */
package app.sing.async

import android.os.CountDownTimer
import mtp.media.karaoke.ui.screen.sing.SingActivity

class RecordCountDownTimer(private val activity: SingActivity, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.concatVoiceAudio()
    }
}
