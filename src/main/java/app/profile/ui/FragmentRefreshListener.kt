/*
 * Handles pull-to-refresh. When a user is loaded, it starts a profile reload in the view model's
 * scope and refreshes every pager page; with no user it does nothing.
 */
package app.profile.ui

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class FragmentRefreshListener(val fragment: ProfileFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val user = fragment.viewModel.user.value
        if (user != null) {
            val viewModel = fragment.viewModel
            val id = user.id
            val isViewer = fragment.isViewer
            viewModel.viewModelScope.launch { viewModel.refreshUserProfileCoroutine(id, isViewer) }
            // This runs right after launch returns, before the reload completes.
            fragment.adapterPager.refreshFragments()
        }
    }
}
