/*
 * Lists the users the current user has blocked and lets each one be unblocked, on top of the
 * shared load-more and refresh list base. The base gets its adapter from createAdapter and calls
 * onEmpty when there is nothing to list, while onCreate only places the toolbar under a
 * transparent status bar and wires the Up button.
 */
package mtp.media.karaoke.ui.screen.profile.block

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.databinding.ActivityListBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshFragment
import app.profile.ui.ProfileViewModel
import mtp.media.karaoke.ui.screen.profile.block2.BlockUserAdapter
import mtp.media.karaoke.ui.screen.profile.block2.BlockViewModel
import mtp.media.karaoke.ui.screen.profile.block2.UnblockConfirmFunction
import com.google.android.material.appbar.AppBarLayout
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

class BlockActivity : BaseLoadMoreRefreshFragment<ActivityListBinding, BlockViewModel, User>() {
    companion object BlockActivityCompanion

    override fun getLayoutId() = R.layout.block_activity
    /**
     * Lazy without locking, so it must only be read from the main thread.
     */
    override val viewModel: BlockViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(BlockViewModel::class) }
    val profileViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(ProfileViewModel::class) }

    override fun createAdapter(): BaseListAdapter<User, out ViewDataBinding> {
        return adapter
    }

    /**
     * Built once on first use and handed back by createAdapter each time; its unblock action
     * reaches this screen through UnblockConfirmFunction.
     */
    internal val adapter by lazy {
        BlockUserAdapter(UnblockConfirmFunction(this))
    }

    override fun onEmpty() {
        // The status view is made visible first, then filled with the empty-list icon and message.
        findViewById<BackgroundMessageView>(R.id.statusView)!!.show()
        findViewById<BackgroundMessageView>(R.id.statusView)!!.showMessage(R.drawable.ic_no_user,R.string.message_block_empty, null)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        // The app bar is pushed down by the status bar height so it starts below the status bar
        // that was just made transparent.
        val statusBarHeight = getStatusBarHeight()
        findViewById<AppBarLayout>(R.id.appBar)!!.setMarginTop(statusBarHeight)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Show the Up button in the action bar.
        supportActionBar?.setTitle(R.string.title_blocks)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
