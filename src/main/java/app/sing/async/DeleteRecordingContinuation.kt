package app.sing.async

/**
 * Thân coroutine của SingViewModel.deleteLocalRecording; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.deleteLocalRecording(recordingId: Long) {
    // Any exception from the repository goes to handleError and does not escape the coroutine.
    try {
        recordingRepository.deleteCachedRecording(recordingId)
    } catch (e: Exception) {
        handleError(e)
    }
}
