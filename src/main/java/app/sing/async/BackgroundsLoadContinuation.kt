package app.sing.async

/**
 * Thân coroutine của SingViewModel.getBackgrounds; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.getBackgrounds() {
    try {
        val response = recordingRepository.getBackgrounds()
        // A null results list posts nothing, so backgroundsLiveData keeps its value.
        response.results?.let { backgroundsLiveData.value = it }
    } catch (e: Exception) {
        handleError(e)
    }
}
