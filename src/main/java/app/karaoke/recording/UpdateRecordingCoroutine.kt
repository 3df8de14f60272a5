/*
 * Sends a recording id and string map through the repository's getRecordingDetail, discards the
 * result, and hands any exception to the view model's handleError.
 */
package app.karaoke.recording

import java.util.HashMap

/**
 * Coroutine cập nhật recording
 */
class UpdateRecordingCoroutine(
    private val viewModel: RecordingViewModel,
    private val recordingId: Int,
    private val data: HashMap<String, String>
) {

    suspend operator fun invoke() {
        try {
            viewModel.recordingRepository.getRecordingDetail(recordingId, data)

        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
