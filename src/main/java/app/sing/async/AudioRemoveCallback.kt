/*
 * Handles the end of an FFmpeg run. On return code zero it deletes the file at audioPath, removes
 * and stops the preloading animation view, marks the SingActivity as preloaded and sets the
 * progress text to the start string. Any nonzero code leaves all of this untouched.
 */
package app.sing.async

import android.widget.TextView
import app.cache.dao.remove
import com.airbnb.lottie.LottieAnimationView
import com.arthenica.mobileffmpeg.ExecuteCallback
import java.io.File
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity

class AudioRemoveCallback(private val activity: SingActivity, private val audioPath: String) : ExecuteCallback {
    
    override fun apply(time: Long, result: Int) {
        if (result == 0) {
            File(audioPath).delete()
            activity.findViewById<LottieAnimationView>(R.id.preloading)!!.remove()
            activity.findViewById<LottieAnimationView>(R.id.preloading)!!.cancelAnimation()
            activity.isPreloaded = true
            activity.findViewById<TextView>(R.id.txtProgress)!!.text =
                activity.resources.getText(R.string.text_start)
        }
    }
    
}
