/*
 * Pages through songs that match the keyword set by SearchSongFragment. Each page result is passed
 * to onLoadSuccess, and failures go to handleError.
 */
package app.search.song

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.KeywordService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Song

class SearchSongViewModel constructor(
    private val searchRepository: KeywordService
) : BaseLoadMoreRefreshViewModel<Song>() {

    val keyword = MutableLiveData<String>()

    override fun loadPage(pageIndex: Int) {
        // Returns without loading for the "null" text the fragment writes when the query is unset;
        // a real null also loads nothing.
        if (keyword.value == "null") return
        keyword.value?.let {
            viewModelScope.launch() {
                try {
                    val response = searchRepository.getSongsByKeyword(it, pageIndex)
                    onLoadSuccess(pageIndex, response.results)
                }catch (e: Exception) {
                    handleError(e)
                }
            }

        }

    }

}
