package app.ui.paging

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports page changes of a horizontally paged RecyclerView to pageEventListener; pageSize is the
 * number of columns on one page. Attach by adding scrollListener to recyclerView.
 */
class RecyclerPageHelper {
    var pageSize = 1
    var recyclerView: RecyclerView? = null
    var pageEventListener: PageEventListener? = null

    private var selectedPage = 0

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val page = PagedScroll.currentPage(recyclerView)
            if (page != selectedPage) {
                val last = selectedPage
                selectedPage = page
                pageEventListener?.onPageChanged(PagedScroll.pageCount(recyclerView, pageSize), page, last)
                pageEventListener?.onPageSelected(page)
            }
        }
    }
}
