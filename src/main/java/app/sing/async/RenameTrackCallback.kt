/*
 * After a successful FFmpeg run, moves sourceFile to targetFile, shows loading, stores trackIndex
 * as voiceSeekEnd, restarts recording and clears isSeeking. A failed run changes nothing, so
 * isSeeking stays set.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import java.io.File
import mtp.media.karaoke.ui.screen.sing.SingActivity

class RenameTrackCallback(
    private val activity: SingActivity,
    private val sourceFile: File,
    private val targetFile: File,
    private val trackIndex: Int,
) : ExecuteCallback {
    
    override fun apply(time: Long, result: Int) {
        if (result == 0) {
            sourceFile.renameTo(targetFile)
            activity.showLoading()
            activity.voiceSeekEnd = trackIndex
            activity.startRecording()
            activity.isSeeking = false
        }
    }
    
}
