/*
 * Continues the custom-background video path after FFmpeg builds a side-by-side video. On success
 * it passes that video and the measured gain to the activity's audio/video merge.
 */
package app.background

import app.util.FileFormat
import com.arthenica.mobileffmpeg.ExecuteCallback
import mtp.media.karaoke.ui.screen.process.ProcessActivity

class CombineVideoCallback(
        private val activity: ProcessActivity,
        private val volumeIncrease: Float,
        private val outputPath: String
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // On any nonzero return code this callback does nothing.
        if (returnCode == 0) {
            activity.mergeAudioToVideo(
                    volumeIncrease,
                    inputs = outputPath,
                    videoPath = activity.folderFilePath,
                    outputPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.VIDEO.suffix)
        }
    }

}
