package app.sing.async

/**
 * Thân coroutine của SingViewModel.getRecordingDuetInvite; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.getRecordingDuetInvite(recordingId: Int) {
    try {
        val response = recordingRepository.getRecording(recordingId)
        val recording = response.results
        // A response without results posts nothing, so observers keep the previous recording.
        if (recording != null) {
            recordingLiveData.value = recording
        }
    } catch (e: Exception) {
        handleError(e)
    }
}
