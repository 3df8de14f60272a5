/*
 * Loads pages of a song's recordings from RecordingService and passes each page's results to
 * onLoadSuccess, or a caught exception to handleError. songId must be set before loading.
 */
package j.a.a.a.a.recording.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Recording
import app.remote.service.RecordingService
import app.ui.base.BaseLoadMoreRefreshViewModel

class RecordingRankingViewModel(
  private val recordingRepository: RecordingService
) : BaseLoadMoreRefreshViewModel<Recording>() {

  val songId = MutableLiveData<Int>()

  /**
   * Defaults to monthly; RecordingRankingFragment overwrites it from its arguments.
   */
  val kind = MutableLiveData<Int>().apply { value = KIND_MONTHLY }

  override fun loadPage(page: Int) {
    val params = hashMapOf<String, Any>().apply {
      put("page", page)
      // Only monthly adds a type, so page 3 sends {page=3, type=monthly} when monthly and {page=3}
      // for all-time.
      if (kind.value == KIND_MONTHLY) {
        put("type", "monthly")
      }
    }
    viewModelScope.launch {
      try {
        val response =
          recordingRepository.getRecordingsByCategory(songId.value ?: return@launch, params)
        onLoadSuccess(page, response.results)
      } catch (e: Exception) {
        handleError(e)
      }
    }
  }

  companion object {
    const val KIND_MONTHLY = 2
    const val KIND_ALL_TIME = 1
  }
}
