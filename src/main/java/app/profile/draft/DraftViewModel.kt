/*
 * Loads draft recordings from the local cache into the shared load-more/refresh list state and
 * sends any thrown exception to the base error handler.
 */
package app.profile.draft

import androidx.lifecycle.viewModelScope
import app.cache.entity.RecordingEntity
import app.remote.service.RecordingService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch

class DraftViewModel(
    val recordingRepository: RecordingService
) : BaseLoadMoreRefreshViewModel<RecordingEntity>() {
    override fun loadPage(page: Int) {
        viewModelScope.launch {
            try {
                // The page number reaches only onLoadSuccess; the cache call does not use it.
                onLoadSuccess(page, recordingRepository.getCachedRecordings())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
