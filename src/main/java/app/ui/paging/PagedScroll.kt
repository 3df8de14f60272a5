package app.ui.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Page arithmetic of a horizontally scrolled RecyclerView whose page is as wide as the view.
 */
internal object PagedScroll {

    fun pageWidth(recyclerView: RecyclerView): Int = max(1, recyclerView.width)

    fun currentPage(recyclerView: RecyclerView): Int =
        (recyclerView.computeHorizontalScrollOffset() + pageWidth(recyclerView) / 2) / pageWidth(recyclerView)

    /** Pages needed for all items when a page holds pageColumn columns of the grid. */
    fun pageCount(recyclerView: RecyclerView, pageColumn: Int): Int {
        val items = recyclerView.adapter?.itemCount ?: 0
        val rows = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val columns = (items + rows - 1) / rows
        return (columns + pageColumn - 1) / max(1, pageColumn)
    }

    fun isHorizontal(recyclerView: RecyclerView): Boolean =
        (recyclerView.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
}
