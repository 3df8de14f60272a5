/*
 * Loads pages of presents for the id in pageIndex, taking received presents when loadMode is 1 and
 * the other list otherwise, then hands the results to onLoadSuccess.
 */
package app.ui.gift.fan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.PresentService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Present

class FanGiftViewModel(
  val giftRepository: PresentService
) : BaseLoadMoreRefreshViewModel<Present>() {
  val pageIndex = MutableLiveData<Int>()
  val loadMode = MutableLiveData<Int>()

  init {
    // Defaults to received presents.
    loadMode.value = 1
  }

  override fun loadPage(page: Int) {
    viewModelScope.launch {
      try {
        // Without an index nothing loads; the coroutine exits and onLoadSuccess is not called.
        val index = pageIndex.value ?: return@launch
        val models = when (loadMode.value) {
          1 -> giftRepository.getReceivedPresents(index, page)
          else -> giftRepository.getPresents(index, page)
        }
        onLoadSuccess(page, models.results)
      } catch (e: Exception) {
        handleError(e)
      }
    }
  }
}
