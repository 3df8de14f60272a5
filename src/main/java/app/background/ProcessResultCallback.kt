package app.background

import com.arthenica.mobileffmpeg.ExecuteCallback
import mtp.media.karaoke.ui.screen.process.ProcessActivity

/**
 * The id argument is not used; only the code picks the next step.
 */
internal class ProcessResultCallback(private val activity: ProcessActivity) : ExecuteCallback {
    override fun apply(id: Long, code: Int) {
        // a zero result code means the resize succeeded
        if (code == 0) activity.generateThumbnail()
        else activity.finishRecording()
    }
}
