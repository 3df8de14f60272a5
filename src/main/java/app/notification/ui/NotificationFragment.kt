/*
 * Hosts the paged, refreshable notification list, whose adapter gets action handlers built with
 * codes 0 and 1. It shares the activity-scoped feed view model: the eq view plays while playback
 * runs and opens the current track on click. Loading waits until the page is both visible and
 * attached.
 */
package app.notification.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import j.a.attr.FeedViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.setSingleClick
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.databinding.ListScreenBinding2
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import kotlinx.android.synthetic.main.notification_fragment.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Notification
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NotificationActionHandler

class NotificationFragment :
    BaseLoadMoreRefreshListFragment<ListScreenBinding2, NotificationViewModel, Notification>() {

    override val viewModel: NotificationViewModel by viewModel()

    /**
     * Scoped to the activity, so this fragment reads the same playback state as the activity's
     * other fragments.
     */
    private val sharedViewModel: FeedViewModel by viewModels(ownerProducer = {
        requireActivity()
    })

    override fun onEmpty() {
        statusView?.show()
        statusView?.showMessage(
            R.drawable.ic_no_notification,
            R.string.message_notification_empty,
            null
        )
    }


    override fun createAdapter(): BaseListAdapter<Notification, out ViewDataBinding> {
        return adapter
    }

    /**
     * Lazy, so createAdapter, the color setup and DeleteNotificationAction's resubmit all use one
     * instance.
     */
    private val adapter by lazy {
        NotificationAdapter(NotificationActionHandler(0, this),
            NotificationActionHandler(1, this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight = requireActivity().getStatusBarHeight()
        appBar.setMarginTop(statusBarHeight)

        sharedViewModel.isPlaying.observe(viewLifecycleOwner) {
            if (it) {
                eq.playAnimation()
            } else {
                eq.pauseAnimation()
            }
        }

        with(eq) {
            setSingleClick {
                sharedViewModel.currentTrackId.value?.let {
                    // A null id, or an id of zero or below, opens nothing.
                    if (it > 0) {
                        startActivity(PlayingActivity.newIntent(requireContext(), it))
                    }
                }

            }
        }
        activity?.let {
            adapter.highlightColor = ContextCompat.getColor(it, com.cgfay.media.R.color.white)
        }
        // Replays a hint that came before the view existed, so the first load still runs once the
        // fragment is attached.
        if (isUserVisible) setUserVisibleHint(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isUserVisible != isVisibleToUser) {
            isUserVisible = isVisibleToUser
        }
        // A hidden or unattached page leaves the view model alone: the pager hints before the fragment is attached.
        if (isVisibleToUser && isAdded) with(viewModel) {
            // The flag blocks a second refresh while one is pending; loadPage in the view model
            // fetches only while it is true.
            if (isVisibleToUser && isLoading2.value == false) {
                isLoading2.value = true
                refreshIfEmpty()
            }
        }
    }

    @LayoutRes
    override val layoutId: Int = R.layout.notification_fragment
}
