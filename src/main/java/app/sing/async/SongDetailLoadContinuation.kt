package app.sing.async

/**
 * Thân coroutine của SingViewModel.getSongDetail; lỗi được chuyển cho handleError.
 */
internal suspend fun SingViewModel.getSongDetail(songId: Int) {
    try {
        val response = songRepository.getSong(songId)
        val song = response.results
        // A missing song result posts nothing, so songLiveData keeps its last value.
        if (song != null) {
            songLiveData.value = song
        }
    } catch (e: Exception) {
        handleError(e)
    }
}
