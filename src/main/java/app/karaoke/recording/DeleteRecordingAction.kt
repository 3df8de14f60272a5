/*
 * Deletes one recording through the view model's repository on the main dispatcher and hands any
 * thrown exception to the view model's error handler.
 */
package app.karaoke.recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRecordingAction(val viewModel: RecordingViewModel, val recordingId: Int) {
    suspend fun run() {
        try {
            withContext(Dispatchers.Main) {
                viewModel.recordingRepository.deleteRecording(recordingId).body()
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
