/*
 * Loads one page of recordings for the invite list. loadPage builds a string query from the page,
 * the type and any positive song or user id. It then fetches in viewModelScope, either by type 3
 * with type forced to "1" for profiles, or by the plain query. Results go to onLoadSuccess and
 * exceptions go to handleError.
 */
package app.duet.invite

import androidx.lifecycle.viewModelScope
import app.remote.service.RecordingService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Recording
import androidx.lifecycle.MutableLiveData

class DuetInviteViewModel constructor(
    private val recordingRepository: RecordingService,
) : BaseLoadMoreRefreshViewModel<Recording>() {
    var forProfile = false
    val userId = MutableLiveData<Int>()
    val songId = MutableLiveData<Int>()
    val type = MutableLiveData<Int>()

    override fun loadPage(page: Int) {
        val queries = HashMap<String, Any>().apply {
            put("page", page.toString())
            put("type", "${type.value}")

            // Ids of zero or less are left out, so song id 0 adds no song_id key.
            songId.value?.takeIf { it > 0 }?.let {
                put("song_id", it.toString())
            }

            userId.value?.takeIf { it > 0 }?.let {
                put("user_id", it.toString())
            }
        }

        viewModelScope.launch {
            try {
                if (forProfile) {
                    // Replaces the type the caller set, only for the profile request.
                    queries["type"] = "1"
                    onLoadSuccess(
                        page,
                        recordingRepository.getRecordingsByType(
                            3,
                            queries
                        ).results
                    )
                } else {
                    // Every request passes the page number, so onLoadSuccess can tell a first page
                    // from a later one.
                    onLoadSuccess(page, recordingRepository.getRecordingsByQuery(queries).results)
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
