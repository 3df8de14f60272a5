/*
 * Requests a recording's detail with play_count "1" and ignores the response; exceptions go to
 * handleError.
 */
package app.playing

internal suspend fun PlayingViewModel.updatePlayCount(recordingId: Int) {
    try {
        recordingRepository.getRecordingDetail(recordingId, hashMapOf("play_count" to 1.toString()))
    } catch (e: Exception) {
        handleError(e)
    }
}
