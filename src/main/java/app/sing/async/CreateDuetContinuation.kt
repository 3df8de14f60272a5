/*
 * Fetches a duet for a user through the view model's repository and publishes a non-null result to
 * duetLiveData; any exception is passed to the view model's handleError.
 */
package app.sing.async

import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.data.remote.response.GetItemResponse

class CreateDuetContinuation(private val viewModel: SingViewModel, private val userId: Int, private val params: HashMap<String, String>)  {
    suspend fun invokeSuspend() {
        try {
            val response = viewModel.recordingRepository.getDuet(userId, params) as GetItemResponse<Duet>
            response.results?.let {
                viewModel.duetLiveData.value = it
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
