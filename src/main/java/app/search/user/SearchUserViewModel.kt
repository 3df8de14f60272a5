/*
 * Runs user searches against KeywordService for the current keyword, one page per call. Results go
 * to the base class's onLoadSuccess with their page number, and errors go to handleError.
 */
package app.search.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.KeywordService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.User

class SearchUserViewModel(private val searchRepository: KeywordService) :
    BaseLoadMoreRefreshViewModel<User>() {

    val keyword = MutableLiveData<String?>()

    override fun loadPage(page: Int) {
        // The keyword may hold the text "null" when the query had no value
        if (keyword.value == "null") {
            return
        }
        // A null keyword loads nothing; the request runs in viewModelScope, so it is cancelled
        // when the ViewModel is cleared.
        keyword.value?.let { query ->
            viewModelScope.launch {
                try {
                    val response = searchRepository.searchUsers(
                        query,
                        page
                    )
                    onLoadSuccess(page, response.results)
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }

    }

}
