/*
 * Loads songs one page at a time for the current kind. loadPage sends the page number and kind as
 * string values to SongService.getSongs inside viewModelScope. The results go to onLoadSuccess,
 * and any exception goes to handleError.
 */
package app.selrovex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.SongService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Song

class SongViewModel(
    private val songRepository: SongService
) : BaseLoadMoreRefreshViewModel<Song>() {
    val kind = MutableLiveData("recommend")
    override fun loadPage(page: Int) {
        val map = hashMapOf(
            "page" to page.toString(),
            "type" to kind.value.toString()
        )
        viewModelScope.launch {
            try {
                val result = songRepository.getSongs(map)
                onLoadSuccess(page, result.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
