package app.background

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getScreenWidth
import app.cache.dao.getViewModel
import app.databinding.RecyclerListBinding
import app.sing.async.SingViewModel
import app.ui.base.BaseFragment2
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Background

/**
 * fragment to display list of available backgrounds and choose one of them
 */
class BackgroundFragment :
    BaseFragment2<RecyclerListBinding, SingViewModel>() {

    /**
     * Set from the host in onAttach and cleared in onDetach, so a selection made while detached
     * goes nowhere.
     */
    var listener: BackgroundListener? = null
    override val layoutId = R.layout.fragment_background
    /**
     * NONE skips locking, so this must only be read from the main thread, as the lifecycle
     * callbacks are.
     */
    override val viewModel: SingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SingViewModel::class, null, null)
    }

    // adapter to display backgrounds in recycler view
    val adapter = BackgroundAdapter {
        listener?.onBackgroundSelected(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BackgroundListener, otherwise attaching fails with this
        // exception.
        if (context is BackgroundListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading may start before observing, because LiveData hands its latest value to the
        // observer once the view lifecycle is started.
        viewModel.loadBackgrounds()
        // init recycler view and adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            setHasFixedSize(true)
            adapter = this@BackgroundFragment.adapter
            // Four columns; the item size below divides by the same 4.
            layoutManager = GridLayoutManager(requireContext(), 4)
        }
        // observe background changes
        viewModel.backgroundsLiveData.observe(viewLifecycleOwner, BackgroundListObserver(this))
        // set items in recycler inside of gridview cells to fill it fully
        adapter.itemSize = getScreenWidth(requireActivity()) / 4 - 30
    }

    /**
     * backgrounds callback
     */
    interface BackgroundListener {

        /**
         * when some background selected from the list
         * @param item is selected background
         */
        fun onBackgroundSelected(item: Background)
    }

    companion object {
    }
}
