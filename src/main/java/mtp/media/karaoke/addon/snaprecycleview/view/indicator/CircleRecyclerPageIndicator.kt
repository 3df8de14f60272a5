/*
 * A row of dots is drawn, one per page of a bound RecyclerView, with the page count and current
 * page taken from PagedScroll. It redraws on every scroll and on adapter changes. setRecyclerView
 * binds the scroll listener at once, while the adapter observer is registered only while this view
 * is attached: it is dropped in onDetachedFromWindow and registered again on attach.
 */
package mtp.media.karaoke.addon.snaprecycleview.view.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.PagedScroll

/**
 * A row of dots, one per page of a horizontally paged RecyclerView; the dot of the page in view is
 * filled. A page holds pageColumn columns of the grid.
 */
class CircleRecyclerPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var pageColumn = 1
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 8 * density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidate()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaches from the previous RecyclerView so that it no longer triggers redraws here.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        if (isAttachedToWindow) observeAdapter()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeAdapter()
    }

    override fun onDetachedFromWindow() {
        unobserveAdapter()
        super.onDetachedFromWindow()
    }

    private fun observeAdapter() {
        // Unregistering first keeps the observer from being registered twice on one adapter, which
        // the adapter's observable rejects with an exception.
        unobserveAdapter()
        // The adapter is read now; one set on the RecyclerView later is observed only at the next
        // attach or setRecyclerView.
        observedAdapter = recyclerView?.adapter
        observedAdapter?.registerAdapterDataObserver(dataObserver)
    }

    private fun unobserveAdapter() {
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = null
    }

    fun setPageColumn(pageColumn: Int) {
        this.pageColumn = pageColumn
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((4 * radius).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view = recyclerView ?: return
        val pages = PagedScroll.pageCount(view, pageColumn)
        // With zero or one page, no dot is drawn.
        if (pages <= 1) return
        val current = PagedScroll.currentPage(view).coerceIn(0, pages - 1)
        val total = pages * 2 * radius + (pages - 1) * gap
        // Centers the row. Example at density 1: 3 pages with radius 3 and gap 8 give total 3 * 6
        // + 2 * 8 = 34; in width 100 the centers fall at 36, 50 and 64.
        var x = (width - total) / 2 + radius
        for (page in 0 until pages) {
            canvas.drawCircle(x, height / 2f, radius, if (page == current) fillPaint else emptyPaint)
            x += 2 * radius + gap
        }
    }
}
