/*
 * Paging state for a list screen: subclasses implement loadPage and report back through
 * onLoadSuccess or handleError. Both of these switch to the main thread before touching LiveData.
 * loadMore reloads from page 1, loadMoreGuard requests the next page while scrolling, and
 * refreshIfEmpty starts the first load. The loading, loadingMore and isLoading flags keep these
 * loads from overlapping, and a result or an error clears them.
 */
package app.ui.base

import androidx.lifecycle.MutableLiveData
import app.ui.fragment.EndlessScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseLoadMoreRefreshViewModel<Item> : BaseViewModel() {
    @JvmField
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    @JvmField
    val loadingMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    protected val page: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 0
    }
    // true once a page came back shorter than pageSize, i.e. nothing more to load
    protected val hasMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    val items = MutableLiveData<ArrayList<Item>>()
    val empty: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    abstract fun loadPage(page: Int)

    protected open fun getPageSize(): Int = 15

    /**
     * Asks for page+1 only when no load of any kind is running and hasMore is not true; a null
     * page falls back to page 1.
     */
    @JvmField
    val loadMoreGuard: EndlessScrollListener = object : EndlessScrollListener(6) {
        override fun onLoadMore() {
            if (isLoading.value != true && this@BaseLoadMoreRefreshViewModel.loading.value != true && loadingMore.value != true) {
                if (hasMore.value != true) {
                    loadingMore.value = true
                    loadPage(page.value?.plus(1) ?: 1)
                }
            }
        }
    }

    fun loadMore() {
        if (isLoading.value != true && loading.value != true) {
            loading.value = true
            loadPage(1)
        }
    }

    fun refreshIfEmpty() {
        val isEmpty = page.value == 0 && (items.value?.isEmpty() ?: true)
        if (isEmpty) {
            showLoading()
            loadPage(1)
        }
    }

    private suspend fun onErrorSuper(throwable: Throwable?) {
        super.handleError(throwable)
    }

    override suspend fun handleError(throwable: Throwable?) {
        withContext(Dispatchers.Main) {
            onErrorSuper(throwable)
            loadMoreGuard.loading = false
            loading.value = false
            loadingMore.value = false
            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        empty.value = items.value?.isEmpty() ?: true
    }

    suspend fun onLoadSuccess(page: Int, data: List<Item>?) {
        withContext(Dispatchers.Main) {
            this@BaseLoadMoreRefreshViewModel.page.value = page
            // A page-1 result replaces the list: the existing ArrayList is emptied in place before
            // the new rows are appended.
            if (this@BaseLoadMoreRefreshViewModel.page.value == 1) {
                items.value?.clear()
            }
            // Only loads started by loadMore set loading, so only they reset the scroll guard's
            // counters; the first load from refreshIfEmpty leaves them as they are.
            if (loading.value == true) {
                loadMoreGuard.firstVisibleItem = 0
                loadMoreGuard.visibleItemCount = 0
                loadMoreGuard.totalItemCount = 0
                loadMoreGuard.previousTotal = 0
                loadMoreGuard.loading = true
                hasMore.value = false
            }
            items.value = (items.value ?: arrayListOf()).apply {
                addAll(data ?: emptyList())
            }
            // With the default page size of 15, a page of 15 rows leaves this false, so scrolling
            // can fetch more. A page of 7 rows, or null data, sets it true and stops further
            // pages.
            hasMore.value = (data?.size ?: 0) < getPageSize()
            isLoading.value = false
            loading.value = false
            loadingMore.value = false
            updateEmptyState()
        }
    }
}
