/*
 * Copies each observed value onto the fragment's swipe-to-refresh spinner.
 */
package app.profile.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mtp.media.karaoke.R

class RefreshingObserver<T>(val fragment: ProfileFragment) : Observer<T> {

    override fun onChanged(value: T) {
        // requireView throws if the fragment has no view when a value arrives.
        val isRefreshing = value as Boolean?
        val swipeRefreshLayout: SwipeRefreshLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)!!
        // A null value counts as not refreshing, so only true shows the spinner.
        swipeRefreshLayout.isRefreshing = isRefreshing == true
    }
}
