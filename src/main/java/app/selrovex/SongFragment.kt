/*
 * Shows a paged, refreshable list of songs of one kind. The kind is passed as a fragment argument
 * and copied into SongViewModel.kind in onCreate. The list adapter gets two SongChoiceHandler
 * instances, built with 0 and 1, for its callbacks. Visibility hints set pendingScroll, which
 * decides whether onDismiss scrolls the list to the top. A touch listener on the RecyclerView lets
 * the parent take horizontal drags and keeps vertical drags in the list.
 */
package app.selrovex

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.show
import app.callback.DismissListener
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.SongChoiceHandler

class SongFragment : BaseLoadMoreRefreshListFragment<ViewDataBinding, SongViewModel, Song>(), DismissListener {
    override val layoutId = R.layout.song_fragment
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SongViewModel>() }
    private val adapter: SongListAdapter by lazy {
        // Created lazily, once per fragment, and handed to the base class through createAdapter.
        SongListAdapter(SongChoiceHandler(0, this), SongChoiceHandler(1, this))
    }

    /**
     * Holds the last visibility hint received. onDismiss scrolls only while it is true.
     */
    var pendingScroll: Boolean = false
    /**
     * Together with lastTouchY, this holds the previous intercepted touch point, so each MOVE is
     * compared with the event just before it.
     */
    private var lastTouchX = 0.0f
    private var lastTouchY = 0.0f

    override fun setUserVisibleHint(visible: Boolean) {
        // The hint is forwarded to super only when it changes, but pendingScroll is updated on
        // every call.
        if (userVisibleHint != visible) {
            super.setUserVisibleHint(visible)
        }
        pendingScroll = visible
    }

    companion object {
        /**
         * The kind is stored in the arguments, so it is read back in onCreate even after the
         * fragment is recreated.
         */
        fun newInstance(kind: String): SongFragment = SongFragment().apply {
            arguments = Bundle().apply {
                putString("kind", kind)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, kind keeps the view model's default of "recommend".
            viewModel.kind.value = it.getString("kind")
        }
    }

    override fun onEmpty() {
        view?.findViewById<BackgroundMessageView>(R.id.statusView)
            ?.show()
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.showMessage(
            R.drawable.ic_no_song,
            R.string.message_search_empty,
            null
        )
    }

    // Scrolls the list back to the top while this page is visible
    override fun onDismiss() {
        if (pendingScroll) {
            view?.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This threshold is in pixels. Vertical moves of 10 or less, when not mostly horizontal,
        // leave the parent's setting unchanged.
        val touchSlop = 10
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView, e: MotionEvent
                ): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Each gesture starts with the parent blocked from intercepting, so
                            // the list gets the touch first.
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = Math.abs(e.x - lastTouchX)
                            val dy = Math.abs(e.y - lastTouchY)
                            // A mostly horizontal move, for example dx 15 and dy 4, lets the
                            // parent intercept. A move with dx 3 and dy 12 blocks the parent
                            // again. A move with dx 3 and dy 6 changes nothing.
                            if (dx > dy) {
                                rv.parent.requestDisallowInterceptTouchEvent(false)
                            } else if (dy > touchSlop) {
                                rv.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                    // The point is stored after every event, including DOWN, so the first MOVE is
                    // measured from the down point.
                    lastTouchX = e.x
                    lastTouchY = e.y
                    // Returning false keeps normal list handling for every event. The listener
                    // only adjusts the parent's interception.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    // no op
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // no op
                }
            })
        }
    }

    override fun createAdapter(): BaseListAdapter<Song, out ViewDataBinding> = adapter

}
