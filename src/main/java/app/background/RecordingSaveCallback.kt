/*
 * Runs after an FFmpeg step completes. On success it stores recordingName as the current
 * recording's thumbnail and saves the recording. In both cases it finishes the recording.
 */
package app.background

import com.arthenica.mobileffmpeg.ExecuteCallback
import mtp.media.karaoke.ui.screen.process.ProcessActivity

class RecordingSaveCallback(
        private val activity: ProcessActivity,
        private val recordingName: String
) : ExecuteCallback {

    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode != 0) {
            activity.finishRecording()
        } else {
            activity.viewModel.recordingEntityLiveData.apply {
                val recording = value
                // When no recording is loaded, nothing is saved, but finishRecording still runs.
                if (recording != null) {
                    recording.thumbnail = recordingName
                    activity.viewModel.saveRecording(recording)
                }
            }
            activity.finishRecording()
        }
    }
}
