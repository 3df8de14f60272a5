package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import android.widget.TextView
import java.io.File
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity

class StartCallback(
    private val activity: SingActivity,
    private val file: File
) : ExecuteCallback {
    /**
     * Only return code 0 marks the activity preloaded, shows the start text and deletes the file.
     * Any other code leaves all three untouched; a failure other than a cancel shows its code.
     */
    override fun apply(executionId: Long, returnCode: Int) {
        // 0 means success, 255 means cancelled by the user
        if (returnCode != 0) {
            if (returnCode != 255) {
                val message = String.format(
                    "Async command execution failed with returnCode=%d.",
                    returnCode)
                activity.findViewById<TextView>(R.id.txtProgress)!!.text = message
            }
        } else {
            activity.isPreloaded = true
            activity.findViewById<TextView>(R.id.txtProgress)!!.text = activity.resources.getText(R.string.text_start)
            file.delete()
        }
    }
}
