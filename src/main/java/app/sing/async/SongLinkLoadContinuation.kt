package app.sing.async

/**
 * Thân coroutine của SingViewModel.getSongLink; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.getSongLink(songId: String) {
    try {
        val response = songRepository.getSongLink(songId)
        // The whole response, status included, is posted; SongLinkObserver checks the status.
        songLinkLiveData.value = response
    } catch (e: Exception) {
        handleError(e)
    }
}
