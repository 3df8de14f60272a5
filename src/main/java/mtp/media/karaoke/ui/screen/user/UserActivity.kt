/*
 * Lists users in a screen with paging and pull-to-refresh, supplied by its base class. The
 * intent's mode, id and title decide what is loaded and what the toolbar shows. Mode and id go
 * into UserViewModel before the base class's creation runs. Each row is served by UserListAdapter,
 * which is built once with two click handlers. When the list comes back empty, an empty-state
 * message is shown instead.
 */
package mtp.media.karaoke.ui.screen.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.ViewDataBinding
import app.databinding.BaseListBinding
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshFragment
import app.login.LoginFragment
import app.profile.ui.ProfileViewModel
import app.ui.user.UserListAdapter
import app.ui.user.UserViewModel
import kotlinx.android.synthetic.main.user_activity.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import unnamed.UserClickHandler

class UserActivity : BaseLoadMoreRefreshFragment<BaseListBinding, UserViewModel, mtp.media.karaoke.data.model.User>(), LoginFragment.OnFragmentInteractionListener {
    override fun getLayoutId(): Int {
        return R.layout.user_activity
    }

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(UserViewModel::class, null, null)
    }

    val filterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ProfileViewModel::class, null, null)
    }


    /**
     * Built on first access and then reused; the handlers get codes 0 and 1, and both point back
     * to this screen.
     */
    private val adapter: BaseListAdapter<mtp.media.karaoke.data.model.User, out ViewDataBinding> by lazy {
        return@lazy UserListAdapter(
            UserClickHandler(0, this),
            UserClickHandler(1, this)
        )
    }

    override fun createAdapter() = adapter

    override fun onTabSelected(position: Int) {
    }

    override fun onEmpty() {
        statusView?.show()
        statusView?.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Mode falls back to 1 when the intent has none.
        viewModel.tabType.value = intent.getIntExtra("mode", 1)
        val targetId = intent.getIntExtra("id", 0)
        // An id of 0 or less leaves targetId at whatever value the view model already holds.
        if (targetId > 0) {
            viewModel.targetId.value = targetId
        }
        // Runs after the view model values are set, so they are already in place when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        appBar.setMarginTop(getStatusBarHeight())
        setSupportActionBar(toolbar)

        // action bar setup
        val title = intent.getStringExtra("title")
        // A null title, which createIntent allows, falls back to the "find friend" string
        // resource.
        if (title == null) {
            supportActionBar?.setTitle(R.string.title_find_friend)
        } else {
            supportActionBar?.title = title
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The title is optional; passing null gives the default toolbar title.
         */
        fun createIntent(context: Context, mode: Int, id: Int, title: String?): Intent {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            return intent
        }
    }
}
