/*
 * Swipe-to-refresh callback for the activity base; it reloads page 1 through its view model's
 * loadMore.
 */
package app.ui.base

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val owner: BaseLoadMoreRefreshFragment<*, *, *>) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.viewModel.loadMore()
    }
}
