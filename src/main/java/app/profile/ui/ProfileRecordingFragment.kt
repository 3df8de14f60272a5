/*
 * Shows a paged, refreshable list of recordings for a profile. A Koin-provided RecordingViewModel
 * holds the items, recording type and user id, and one lazily built RecordingAdapter displays
 * them. onCreate copies the fragment arguments into the view model and sets adapter flags.
 * onViewCreated adds a touch interceptor that decides when the parent may take a gesture, and
 * onRefresh empties the cached items and loads again. The action classes in this package reach
 * back through viewModel and createAdapter.
 */
package app.profile.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.show
import app.callback.RefreshListener
import app.databinding.ListBinding
import app.karaoke.recording.RecordingAdapter
import app.karaoke.recording.RecordingViewModel
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import com.google.gson.Gson
import kotlin.math.abs
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.RecordingActionHandler

class ProfileRecordingFragment :
    BaseLoadMoreRefreshListFragment<ListBinding, RecordingViewModel, Recording>(), RefreshListener {

    /**
     * Public so the action classes can read items and send pin, privacy and delete requests; Koin
     * scopes it to this fragment.
     */
    override val viewModel: RecordingViewModel by viewModel()

    /**
     * Built once, on first use. Each listener gets its own RecordingActionHandler that holds this
     * fragment and a distinct code from 0 to 7.
     */
    private val adapter by lazy {
        RecordingAdapter(
            itemClickListener = RecordingActionHandler(0, this)
            , likeClickListener = RecordingActionHandler(1, this)
            , commentClickListener = RecordingActionHandler(2, this)
            , shareClickListener = RecordingActionHandler(3, this)
            , giftClickListener = RecordingActionHandler(4, this)
            , accountClickListener = RecordingActionHandler(5, this)
            , moreClickListener = RecordingActionHandler(6, this)
            , joinDuetOrInviteClickListener = RecordingActionHandler(7, this)
        )
    }

    override val layoutId: Int
        get() = R.layout.profile_recording_fragment

    // minimal vertical movement before the list keeps the touch from its parent
    private val slop = 10

    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // With slop 10, starting from (100,100): a move to (130,105) gives dX 30 > dY
                    // 5, so the parent may intercept. A move to (102,115) gives dY 15 > 10, so the
                    // list keeps the gesture. A move to (102,105) changes neither and leaves the
                    // last request in force.
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // always allow swiping to start..
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val dX = abs(e.x - lastTouchX)
                            val dY = abs(e.y - lastTouchY)

                            if (dX > dY) {
                                // allow the parent to intercept the event if x movement captured..
                                rv.parent.requestDisallowInterceptTouchEvent(false)
                            } else if (dY > slop) {
                                // disallow parent scrolling if we are swiping vertically and moved by more than the slop
                                rv.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                    // Saved on every event, DOWN included, so the first MOVE is measured from
                    // where the finger went down.
                    lastTouchX = e.x
                    lastTouchY = e.y
                    // False means the list never takes the gesture itself; it only steers whether
                    // the parent may intercept.
                    return false
                }

            })
        }

    }

    /**
     * Nothing happens when the view is gone or has no statusView.
     */
    override fun onEmpty() {
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.show()
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.showMessage(R.drawable.ic_no_song,
            R.string.message_recording_empty, null
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the lazy instance, so every caller gets the adapter this fragment built.
     */
    override fun createAdapter(): BaseListAdapter<Recording, out ViewDataBinding> {
        return adapter
    }

    /**
     * The cached items and the adapter's list are both emptied before loadMore runs.
     */
    override fun onRefresh() {
        viewModel.items.value?.clear()
        adapter.submitList(null)
        viewModel.loadMore()
    }

    /**
     * Bundle.getInt yields 0 for a missing key, so without user_id the else branch runs and
     * followed becomes false. liked and badgeCount are set even without arguments. badgeCount
     * becomes null when no current_user JSON is stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.apply {
            arguments?.apply {
                viewModel.recordingType.value = getInt(ARG_KIND)
                val userID = getInt(ARG_USER_ID)
                if (userID > 0) {
                    viewModel.userId.value = userID
                    followed = true
                } else {
                    followed = false
                    enabled = true
                }
                enabled = false
            }
            liked = true
            badgeCount = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null),
                User::class.java)?.id
        }
    }

    companion object {
        private const val ARG_KIND = "kind"
        private const val ARG_USER_ID = "user_id"
    }


}
