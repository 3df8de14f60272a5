package app.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the unseen items below the viewport drop to the threshold.
 */
abstract class EndlessScrollListener(threshold: Int = 6) : RecyclerView.OnScrollListener() {
  var previousTotal = 0 // The total number of items in the dataset after the last load
  var loading = true // True if we are still waiting for the last set of data to load.
  private var visibleThreshold = 6 // The minimum amount of items to have below your current scroll position before loading more.
  var firstVisibleItem = 0
  var visibleItemCount = 0
  var totalItemCount = 0

  init {
    // Thresholds below 1 fall back to 6.
    visibleThreshold = if (threshold >= 1) threshold else 6
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    visibleItemCount = recyclerView.childCount
    val layoutManager = recyclerView.layoutManager
    totalItemCount = if (layoutManager != null) layoutManager.itemCount else 0
    if (layoutManager is LinearLayoutManager) {
      firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    } else if (layoutManager is GridLayoutManager) {
      firstVisibleItem = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
    } else {
      Exception("Unsupported LayoutManage")
    }
    // A load counts as finished only once the item count grows, so an unchanged count keeps
    // further loads blocked.
    if (loading) {
      if (totalItemCount > previousTotal) {
        loading = false
        previousTotal = totalItemCount
      }
    }
    // Example: 40 items, 10 visible, first visible 24, threshold 6 gives 30 <= 30, which triggers
    // one load.
    if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
      loading = true

      // End has been reached
      onLoadMore()
    }
  }

  abstract fun onLoadMore()
}
