/*
 * Loads a recording summary by id and posts it to the recording LiveData; a null result posts
 * nothing, and exceptions go to handleError.
 */
package app.playing

import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.remote.response.GetItemResponse

suspend fun PlayingViewModel.getRecordingDetail(recordingId: Int) {
    try {
        val response = recordingRepository.getRecordingSummary(recordingId)

        val recording = (response as GetItemResponse<*>).results as Recording?
        recording?.let { this.recording.postValue(it) }
    } catch (e: Exception) {
        handleError(e)
    }
}
