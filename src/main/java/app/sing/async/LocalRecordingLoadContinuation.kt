package app.sing.async

/**
 * Thân coroutine của SingViewModel.getLocalRecording; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.getLocalRecording(recordingId: Long) {
    try {
         val response = recordingRepository.getCachedRecording(recordingId)
         // Unlike the remote loaders, the cached result is posted without a null check.
         recordingEntityLiveData.value = response
    } catch (e: Exception) {
        handleError(e)
    }
}
