/*
 * Fragment counterpart of BaseLoadMoreRefreshFragment, built on BaseFragment2. After the base
 * observers are registered, onViewCreated sets up the refresh layout and RecyclerView. It then
 * observes items and empty on the view lifecycle and requests page 1 if nothing is loaded.
 * onDestroyView detaches the adapter and clears the view cache, so the next view starts fresh.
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

abstract class BaseLoadMoreRefreshListFragment<ViewBinding : ViewDataBinding, ViewModel : BaseLoadMoreRefreshViewModel<Item>, Item> :
    BaseFragment2<ViewBinding, ViewModel>() {

    override val layoutId: Int = R.layout.fragment_loadmore_refresh

    /**
     * Overridden empty, so showLoading calls open no loading dialog for this screen.
     */
    override fun showLoading(isLoading: Boolean) {
    }

    abstract fun createAdapter(): BaseListAdapter<Item, *>


    open fun onEmpty() {
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * super has already emptied the cache, so this lookup goes through getView() again; clearHooks
     * then drops the entry it just added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (findCachedView(R.id.recycler_view) as RecyclerView?)?.adapter = null
        clearHooks()
    }

    override fun clearHooks() {
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.refresh_layout) as SwipeRefreshLayout?)?.run {
            setColorSchemeResources(R.color.header_color)
            setOnRefreshListener(RefreshCallback(this@BaseLoadMoreRefreshListFragment))
        }
        (findCachedView(R.id.recycler_view) as RecyclerView?)?.run {
            layoutManager = createLayoutManager()
            adapter = createAdapter()
        }

        viewModel.run {
            items.observe(viewLifecycleOwner, LoadObserver(this@BaseLoadMoreRefreshListFragment))
            refreshIfEmpty()
            empty.observe(viewLifecycleOwner, Observer {
                if (it) {
                    onEmpty()
                } else {
                    (findCachedView(R.id.statusView) as BackgroundMessageView?)?.remove()
                }
            })
        }
    }

}
