/*
 * Inserts a recording entity through the repository and posts the returned value to
 * durationLiveData; on any exception it posts 0 instead and passes the error on.
 */
package app.sing.async

import app.cache.entity.RecordingEntity

class CreateLocalRecordingContinuation(private val viewModel: SingViewModel, private val entity: RecordingEntity)  {
    suspend fun invokeSuspend() {
        try {
            viewModel.durationLiveData.value = viewModel.recordingRepository.insertRecording(entity)
        } catch (e: Exception) {
            viewModel.durationLiveData.value = 0L
            viewModel.handleError(e)
        }
    }
}
