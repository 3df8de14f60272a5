/*
 * Completes an FFmpeg concat run for the sing screen: on return code 0 it moves the output onto
 * the target and deletes the temp file, and in every case asks the activity to normalize voice
 * volume.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import java.io.File
import mtp.media.karaoke.ui.screen.sing.SingActivity

class ConcatCallback(
    private val activity: SingActivity,
    private val sourceFile: File,
    private val targetFile: File,
    private val tempFile: File
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode == 0) {
            sourceFile.renameTo(targetFile)
            activity.normalizeVoiceVolume()
            tempFile.delete()
        } else {
            activity.normalizeVoiceVolume()
        }
    }
}
