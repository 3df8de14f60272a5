/*
 * Shows song results for the query held by the activity-scoped SearchViewModel. The query is
 * copied into this fragment's SearchSongViewModel. Each query change clears the list and reloads
 * from page 1.
 */
package app.search.song

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.cache.dao.getViewModel
import app.cache.dao.show
import app.databinding.BaseListBinding
import app.search.SearchViewModel
import app.selrovex.SongListAdapter
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import unnamed.SongPlayHandler

class SearchSongFragment : BaseLoadMoreRefreshListFragment<BaseListBinding, SearchSongViewModel, Song>() {

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SearchSongViewModel::class, null, null)
    }

    private val searchViewModel: SearchViewModel by viewModels({ requireActivity() })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The template turns a null query into the text "null", which SearchSongViewModel.loadPage
        // treats as "no search".
        viewModel.keyword.value = "${searchViewModel.query.value}"
        // LiveData delivers its current value on observe, so an existing query triggers a load of
        // page 1 right away.
        searchViewModel.query.observe(viewLifecycleOwner) {
            // Clearing the adapter first keeps the previous query's songs from showing while the
            // new page loads.
            createAdapter().submitList(null)
            viewModel.keyword.value = it

            viewModel.showLoading()
            viewModel.loadPage(1)
        }
    }

    /**
     * Built once, so every createAdapter call returns the same instance.
     */
    private val adapter by lazy {
        SongListAdapter(
            SongPlayHandler(0,this@SearchSongFragment),
            SongPlayHandler(1,this@SearchSongFragment)
        )
    }

    override fun createAdapter(): BaseListAdapter<Song, *> {
        return adapter
    }

    /**
     * Makes the status view visible and shows the no-results icon and message.
     */
    override fun onEmpty() {
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.show()
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.showMessage(R.drawable.ic_no_search_song,R.string.message_search_empty,null)
    }

    companion object

}
