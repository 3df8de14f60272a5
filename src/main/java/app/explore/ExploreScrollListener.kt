package app.explore

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

// Keeps horizontal drags inside the nested list; vertical drags past the slop go back to the parent.
class ExploreScrollListener(private val adapter: ExploreAdapter)
  : RecyclerView.OnItemTouchListener {
  override fun onInterceptTouchEvent(
    rv: RecyclerView,
    e: MotionEvent
  ): Boolean {

    when (e.action) {
      // Claims the gesture for the nested list at once. Later moves decide whether the parent gets
      // it back.
      MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)

      MotionEvent.ACTION_MOVE -> {
          // Horizontal dominance keeps the claim. A mostly vertical move only releases it past
          // touchSlop, and smaller moves leave the last decision in place.
          if (abs(e.x - adapter.touchStartX) > abs(e.y - adapter.touchStartY)) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
          } else if (abs(e.y - adapter.touchStartY) > adapter.touchSlop) {
            rv.parent.requestDisallowInterceptTouchEvent(false)
          }
        }
    }
    
    // Updated on ACTION_DOWN only, so the deltas are measured from the gesture start.
    if (e.action == MotionEvent.ACTION_DOWN) {
      adapter.touchStartX = e.x
      adapter.touchStartY = e.y
    }

    // Never intercepts, so the nested list still scrolls itself.
    return false
  }

  override fun onTouchEvent(
    rv: RecyclerView,
    e: MotionEvent
  ) {
  }


  override fun onRequestDisallowInterceptTouchEvent(
    disallowIntercept: Boolean
  ) {
  }
}
