package app.ui.paging

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snaps a horizontally scrolled RecyclerView to whole pages (config.pageColumn columns each) once
 * a drag or fling ends, while isSnapping is on. gravity tells where the page settles; pages fill
 * the view, so every gravity lands on the same place.
 */
class RecyclerSnapper(val gravity: Int) {

    class Config {
        var pageColumn = 1
    }

    val config = Config()
    var isSnapping = false

    private var recyclerView: RecyclerView? = null

    private val snapListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSnapping) snap(recyclerView)
        }
    }

    private val flingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            val view = recyclerView ?: return false
            if (!isSnapping || abs(velocityX) < 300) return false
            val width = PagedScroll.pageWidth(view)
            val page = view.computeHorizontalScrollOffset() / width + if (velocityX > 0) 1 else 0
            view.smoothScrollBy(page * width - view.computeHorizontalScrollOffset(), 0)
            return true
        }
    }

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView?.let {
            it.removeOnScrollListener(snapListener)
            it.onFlingListener = null
        }
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(snapListener)
        recyclerView.onFlingListener = flingListener
    }

    private fun snap(recyclerView: RecyclerView) {
        if (!PagedScroll.isHorizontal(recyclerView)) return
        val target = PagedScroll.currentPage(recyclerView) * PagedScroll.pageWidth(recyclerView)
        val dx = target - recyclerView.computeHorizontalScrollOffset()
        if (dx != 0) recyclerView.smoothScrollBy(dx, 0)
    }
}
