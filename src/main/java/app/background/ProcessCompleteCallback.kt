/*
 * Ends the recording flow once the final FFmpeg conversion succeeds; on a nonzero return code it
 * does nothing.
 */
package app.background

import com.arthenica.mobileffmpeg.ExecuteCallback
import mtp.media.karaoke.ui.screen.process.ProcessActivity

class ProcessCompleteCallback(private val activity: ProcessActivity) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode == 0) {
            activity.finishRecording()
        }
    }
}
