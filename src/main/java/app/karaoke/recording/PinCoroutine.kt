/*
 * Rates one recording through the view model's repository and sets its pinSuccess only when the
 * status is 200; other statuses change nothing, and exceptions go to handleError.
 */
package app.karaoke.recording

/**
 * Coroutine xử lý pin recording
 */
class PinCoroutine(
    private val viewModel: RecordingViewModel,
    private val recordingId: Int,
    private val value: Int
) {

    suspend operator fun invoke() {
        try {
            val response = viewModel.recordingRepository.rateRecording(recordingId, value)

            // Nếu backend trả về 200 → success
            if (response.status == 200) {
                viewModel.pinSuccess.value = true
            }

        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
