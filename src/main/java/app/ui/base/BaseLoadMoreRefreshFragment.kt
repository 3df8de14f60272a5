/*
 * Activity base that shows a swipe-to-refresh list fed by a BaseLoadMoreRefreshViewModel. onCreate
 * finds the refresh layout and RecyclerView through findCachedView and installs the layout manager
 * and adapter. It then observes the view model's items and empty flag against the activity
 * lifecycle and asks for the first page if nothing is loaded. Swipes go to RefreshListener and
 * list changes go to ListLoadObserver.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.dao.remove
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

abstract class BaseLoadMoreRefreshFragment<ViewBinding : ViewDataBinding, ViewModel : BaseLoadMoreRefreshViewModel<Item>, Item> :
    BaseActivity<ViewBinding, ViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_loadmore_refresh
    private var viewCache: HashMap<Int?, View?>? = null

    override fun handleLoading(isLoading: Boolean) {
    }

    abstract fun createAdapter(): BaseListAdapter<Item, *>

    open fun onEmpty() {
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Each setup block is skipped if its view is not found, because the casts are nullable and the
     * calls use safe access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (findCachedView(R.id.refresh_layout) as SwipeRefreshLayout?)?.run {
            setColorSchemeResources(R.color.header_color)
            setOnRefreshListener(RefreshListener(this@BaseLoadMoreRefreshFragment))
        }
        (findCachedView(R.id.recycler_view) as RecyclerView?)?.run {
            layoutManager = createLayoutManager()
            adapter = createAdapter()
        }

        viewModel.run {
            items.observe(this@BaseLoadMoreRefreshFragment, ListLoadObserver(this@BaseLoadMoreRefreshFragment))
            // Loads page 1 only while page is still 0 and items is null or empty, so when the view
            // model already holds data, onCreate does not fetch again.
            refreshIfEmpty()
            empty.observe(this@BaseLoadMoreRefreshFragment, Observer {
                if (it) {
                    onEmpty()
                } else {
                    (findCachedView(R.id.statusView) as BackgroundMessageView?)?.remove()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (findCachedView(R.id.recycler_view) as RecyclerView?)?.adapter = null
    }

    /**
     * Same memoisation as in BaseFragment2, but looked up through the activity's findViewById;
     * this cache is never cleared.
     */
    open fun findCachedView(i: Int): View? {
        val localHashMap: HashMap<Int?, View?> =
            viewCache ?: HashMap<Int?, View?>().also { viewCache = it }
        var view = localHashMap[i]
        if (view == null) {
            view = findViewById(i)
            localHashMap[i] = view
        }
        return view
    }
}
