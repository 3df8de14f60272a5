/*
 * Shows paged user search results for the keyword held in the activity-scoped SearchViewModel
 * query. When the view is created, the current query is copied once. After that, each query change
 * clears the list, sets the keyword and reloads page 1 through SearchUserViewModel. Tapping a user
 * opens their profile unless it is the signed-in user.
 */
package app.search.user

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.cache.dao.show
import app.databinding.BaseListBinding
import app.search.SearchViewModel
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import app.ui.user.UserListAdapter
import app.util.StringHelper
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchUserFragment :
    BaseLoadMoreRefreshListFragment<BaseListBinding, SearchUserViewModel, User>() {

    override val viewModel by viewModel<SearchUserViewModel>()
    private val activityViewModel by viewModels<SearchViewModel>({ requireActivity() })
    private val adapter by lazy {
        UserListAdapter({
            val id = it.id
            // The signed-in user is stored as JSON under "current_user", the key LogoutAndRestart
            // removes; with no stored user, the profile always opens.
            val current = StringHelper.fromJson(
                PrefsHolder.preferences.getString("current_user", null),
                User::class.java
            )
            // Open the profile only when it is not the signed-in user's own
            if (current == null || id != current.id)
                navigateTo(ProfileActivity.createIntent(requireContext(), it.id))
        })
    }

    override fun createAdapter(): BaseListAdapter<User, out ViewDataBinding> {
        return adapter
    }


    override fun onEmpty() {
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.show()
        view?.findViewById<BackgroundMessageView>(R.id.statusView)
            ?.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null query becomes the text "null" here, which SearchUserViewModel.loadPage treats as
        // no search.
        viewModel.keyword.value = activityViewModel.query.value.toString()
        activityViewModel.query.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String?) {
                // Clearing first keeps the previous keyword's results from showing while page 1
                // loads.
                createAdapter().submitList(null)
                // The keyword must be set before loadPage, which reads it.
                viewModel.keyword.value = t
                viewModel.showLoading()
                viewModel.loadPage(1)
            }
        })
    }

    companion object
}
