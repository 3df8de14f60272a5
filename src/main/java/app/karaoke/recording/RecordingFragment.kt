/*
 * Shows a refreshable, paged list of recordings whose type and optional owner come from the
 * fragment arguments. When the kind is 2, becoming visible starts a location permission check; the
 * last GPS fix is then written to the view model, and page 1 is loaded if no items have arrived
 * yet. A touch listener on the list decides on each move whether the parent may take the gesture.
 * While started, the fragment listens on the default EventBus and patches follow and like fields
 * on loaded items in place, redrawing only the changed rows.
 */
package app.karaoke.recording

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getViewModel
import app.cache.dao.show
import app.callback.DismissListener
import app.databinding.BaseListBinding
import app.profile.ui.ProfileViewModel
import app.state.PagingState
import app.state.ScrollState
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseLoadMoreRefreshListFragment
import app.util.StringHelper
import kotlin.math.abs
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.RecordingItemClickHandler

class RecordingFragment : BaseLoadMoreRefreshListFragment<BaseListBinding, RecordingViewModel, Recording>(),
    DismissListener {

    /**
     * Null only when no arguments were supplied; a missing kind key in a present bundle reads as
     * 0. Kind 2 turns on location loading and suppresses the empty message.
     */
    var kind: Int? = null
    override val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(RecordingViewModel::class)
    }

    fun getUserViewModel() = getViewModel(ProfileViewModel::class)


    /**
     * One instance is shared by createAdapter and the event handlers, so notifyItemChanged reaches
     * the adapter the list shows; it gets eight click handlers numbered 0 to 7, each tied to this
     * fragment.
     */
    private val adapter: RecordingAdapter by lazy {
        RecordingAdapter(
            RecordingItemClickHandler(0, this),
            RecordingItemClickHandler(1, this),
            RecordingItemClickHandler(2, this),
            RecordingItemClickHandler(3, this),
            RecordingItemClickHandler(4, this),
            RecordingItemClickHandler(5, this),
            RecordingItemClickHandler(6, this),
            RecordingItemClickHandler(7, this)
        )
    }

    override fun createAdapter(): RecordingAdapter {
        return adapter
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The location step runs each time the fragment becomes menu-visible, so a fix can be
        // refreshed on every return, while isUserVisible below always follows the flag for
        // onDismiss.
        if (menuVisible) {
            if (kind == 2) {
                loadLocation()
            }
        }
        isUserVisible = menuVisible
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            kind = it.getInt(ARGUMENT_KIND)
            viewModel.recordingType.value = it.getInt(ARGUMENT_KIND)
            // A userId of 0, the newInstance default, leaves the view model's userId untouched;
            // only positive ids are forwarded.
            val userId = it.getInt(ARGUMENT_USER_ID)
            if (userId > 0)
                viewModel.userId.value = userId;
        }

        // Stores the id parsed from the current_user preference as the adapter's badgeCount; it
        // becomes null whenever fromJson yields null.
        adapter.badgeCount = (StringHelper.fromJson(
            PrefsHolder.preferences.getString("current_user", null),
            User::class.java)?.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Latches hasRecordings once any non-empty list arrives and never resets it, so later
        // location fixes update the coordinates without forcing a reload.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                hasRecordings = true
            }
        })

        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Horizontal drags go to the parent, vertical drags past the slop stay in the list.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            // touchX and touchY are overwritten on every event, so each move is compared with the
            // previous event, not the down point. Example: a move from (100,200) to (103,206)
            // gives dx 3 and dy 6, which is not horizontal, and dy is under the slop of 10, so the
            // disallow set on ACTION_DOWN holds. Returning false leaves the events to the list's
            // own handling.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (abs(e.x - touchX) > abs(e.y - touchY)) {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                        } else if (abs(e.y - touchY) > scrollSlop) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                touchX = e.x
                touchY = e.y
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The empty-state message appears for every kind except 2.
     */
    override fun onEmpty() {
        if (kind == null || kind != 2) {
            view?.findViewById<BackgroundMessageView?>(R.id.statusView)?.show()
            view?.findViewById<BackgroundMessageView?>(R.id.statusView)?.showMessage(
                R.drawable.ic_no_song,
                R.string.message_recording_empty,
                null
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard skips a second register, which EventBus rejects with an exception; onStop
        // unregisters, so events arrive only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private var hasRecordings = false

    private var touchX: Float = 0F
    private var touchY: Float = 0F

    private var locationManager: LocationManager? = null
    /**
     * Does nothing while no activity is attached. With both permissions held and GPS enabled, a
     * null last-known fix also changes nothing; only a non-null fix writes coordinates and
     * possibly reloads.
     */
    private fun loadLocation() {
        activity?.run {
            // The request is made when coarse or fine location is not granted. Code 101
            // must match onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 101
                )
            } else {
                locationManager = (getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                var location: Location?
                if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                    location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        viewModel.latitude.value = location.latitude
                        viewModel.longitude.value = location.longitude

                        if (!hasRecordings) {
                            viewModel.showLoading()
                            viewModel.loadPage(1)
                        }
                    }
                } else {
                    // With GPS disabled, the user is sent to system location settings, and nothing
                    // loads until loadLocation runs again.
                    location = null
                    this@RecordingFragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the fine-location entry decides hasLocation, and an empty result, as after a
        // cancelled request, leaves it false. When it is granted, loadLocation rechecks both
        // permissions and asks again if coarse is still missing.
        when (requestCode) {
            101 -> {
                var hasLocation = false
                for (i in permissions.indices) {
                    if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION) {
                        hasLocation = grantResults[i] == PackageManager.PERMISSION_GRANTED
                        break
                    }
                }
                if (hasLocation)
                    loadLocation()
            }
        }
    }

    @Subscribe
    fun onFollowEvent(event: PagingState) {
        // Every loaded recording whose user id equals event.page is updated, since the loop does
        // not stop at the first match; follow status comes from hasMore and follower count from
        // pageSize.
        viewModel.items.value?.let { it ->
            for (x in it.indices) {
                val rec = it.get(x)
                if (rec.user != null && rec.user!!.id == event.page) {
                    rec.user!!.followStatus = event.hasMore
                    rec.user!!.followerCount = event.pageSize
                    adapter.notifyItemChanged(x)
                }
            }
        }
    }

    @Subscribe
    fun onLikeEvent(event: ScrollState) {
        // Stops at the first recording whose id equals event.offset; atTop becomes the like status
        // and lastIndex the like count. With no match, found stays -1 and nothing is redrawn.
        var found = -1
        val recordingId = event.offset
        viewModel.items.value?.let { it ->
            for (x in it.indices) {
                if (recordingId == it.get(x).id) {
                    found = x
                    break
                }
            }
        }

        if (found >= 0) {
            viewModel.items.value?.let { it ->
                val rec = it.get(found)
                rec.likeStatus = event.atTop
                rec.likeCount = event.lastIndex
                adapter.notifyItemChanged(found)
            }
        }
    }

    /**
     * Scrolls back to the top only while this fragment is the visible one, as tracked by
     * setMenuVisibility.
     */
    override fun onDismiss() {
        if (isUserVisible)
            view?.findViewById<RecyclerView?>(R.id.recycler_view)?.scrollToPosition(0)
    }

    companion object {
        private const val ARGUMENT_KIND = "kind"
        private const val ARGUMENT_USER_ID = "user_id"
        /**
         * Vertical distance in pixels between consecutive touch events beyond which the list keeps
         * the gesture from its parent.
         */
        private const val scrollSlop = 10
        /**
         * Both values go into arguments, so onCreate reads them back after the fragment is
         * recreated from saved state.
         */
        fun newInstance(kind: Int, userId: Int = 0) = RecordingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_KIND, kind)
                putInt(ARGUMENT_USER_ID, userId)
            }
        }
    }
}
