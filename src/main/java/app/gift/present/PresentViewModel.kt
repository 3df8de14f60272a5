/*
 * Loads presents page by page, adding a receiver filter only for a positive id. Each fetch runs in
 * viewModelScope and hands results or errors to the base load-more/refresh logic.
 */
package app.gift.present

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.PresentService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Present

class PresentViewModel(
    private val giftRepository: PresentService,
) : BaseLoadMoreRefreshViewModel<Present>() {

    /**
     * Starts at 0, which means no receiver filter; set it before loading to filter by receiver.
     */
    val receiverId = MutableLiveData<Int>().apply { value = 0 }

    override fun loadPage(nextPage: Int) {
        val params = HashMap<String, Any>()
        params["page"] = nextPage
        receiverId.value?.let {
            if (it > 0) params["receiver_id"] = it
        }
        viewModelScope.launch {
            try {
                val result = giftRepository.getPresentsByFilter(params)
                onLoadSuccess(nextPage, result.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
