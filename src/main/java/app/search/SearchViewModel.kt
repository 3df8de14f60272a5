/*
 * Holds the search screen's shared state: the current query, recent keywords from the cache and
 * suggestion keywords from the remote service, each published through LiveData. Fragments that
 * share this view model with their activity observe these values. Both loaders run in
 * viewModelScope.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.entity.KeywordEntity
import app.remote.service.KeywordService
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.Keyword

class SearchViewModel constructor(val repository: KeywordService) :
    BaseViewModel() {
    var keywordsLoaded = false
    val query = MutableLiveData<String>()
    val popularKeywords = MutableLiveData<ArrayList<Keyword>>()
    val suggestKeywords = MutableLiveData<ArrayList<Keyword>>()
    val recentKeywords = MutableLiveData<List<KeywordEntity>>()

    /**
     * keywordsLoaded becomes true only when the cache returns at least one entry and is never
     * reset here. Exceptions are swallowed, so recentKeywords keeps its previous value.
     */
    fun loadRecentKeywords() {
        viewModelScope.launch {
            try {
                recentKeywords.value = repository.getCachedKeywords(5)
                if (recentKeywords.value?.isNotEmpty() == true) {
                    keywordsLoaded = true
                }
            }catch (ignore: Exception){

            }
        }
    }

    fun loadSuggestKeywords(keyword : String) {
        viewModelScope.launch {
            val suggestKeywords = ArrayList<Keyword>()
            try {
                // The query is prefixed with "karaoke " before it is sent. Any cast or index
                // failure below reaches handleError.
                val response  = repository.reportKeyword("karaoke "+keyword,"firefox","yt","vi") as ArrayList<*>
                withContext(Dispatchers.Main) {
                    // Suggestions are read from the second element of the response list.
                    val results = response[1] as ArrayList<*>
                    // the position in the response is used as id, also for skipped blank entries
                    results.forEachIndexed { index, item ->
                        val keyword = item.toString().replace("karaoke","").trim()
                        if (keyword.isNotBlank())
                        suggestKeywords.add(Keyword(index,keyword))
                    }
                    // The qualified name is needed because the local list shadows the property.
                    this@SearchViewModel.suggestKeywords.value = suggestKeywords
                }
            }catch (e: Exception) {
                handleError(e)
            }
        }
    }

}
