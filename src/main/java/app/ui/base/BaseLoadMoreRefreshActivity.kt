/*
 * Wires up a paged list screen in onCreate, after BaseActivity has bound the layout. The refresh
 * gesture calls loadMore, the recycler shows the adapter, and the view model's items feed the
 * adapter's list. The empty flag either calls onEmpty or removes the status view. The loading
 * dialog is turned off for this screen, and onDestroy detaches the adapter from the recycler.
 */
package app.ui.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.dao.remove
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

/**
 * Paged list screen whose view model is given by provideViewModel (a BaseLoadMoreRefreshViewModel):
 * the list in recycler_view, pull-to-refresh in refresh_layout, onEmpty when nothing came back.
 */
abstract class BaseLoadMoreRefreshActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    abstract fun provideViewModel(): BaseViewModel

    abstract fun createAdapter(): BaseListAdapter<*, *>

    open fun onEmpty() {
    }

    /**
     * Defaults to a vertical, non-reversed list; override this for a grid or a horizontal list.
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    /** Loading shows in the list itself, not as a dialog. */
    override fun handleLoading(isLoading: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val listViewModel = provideViewModel() as BaseLoadMoreRefreshViewModel<Any?>
        @Suppress("UNCHECKED_CAST")
        val adapter = createAdapter() as BaseListAdapter<Any?, *>
        // A null lookup skips the setup, so a layout without refresh_layout or recycler_view still
        // starts.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.run {
            setColorSchemeResources(R.color.header_color)
            setOnRefreshListener { listViewModel.loadMore() }
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = createLayoutManager()
            this.adapter = adapter
        }
        listViewModel.items.observe(this, Observer { adapter.submitList(it) })
        listViewModel.refreshIfEmpty()
        listViewModel.empty.observe(this, Observer {
            // false removes the status view; true leaves it in place and hands control to onEmpty.
            if (it) onEmpty() else findViewById<BackgroundMessageView>(R.id.statusView)?.remove()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter lets the recycler release its view holders as the screen is
        // destroyed.
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
    }
}
