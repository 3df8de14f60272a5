/*
 * Hosts the explore screen: a pull-to-refresh list whose rows ExploreAdapter builds from the
 * ExploreViewModel's exploreList, plus handlers driven by the activity-wide FeedViewModel's
 * current track and playing state. onViewCreated wires only those handlers; the adapter, list and
 * refresh handler are created the first time the fragment becomes menu-visible, and onDestroyView
 * detaches the adapter and clears hasLoaded so the next view repeats that setup. Row callbacks
 * open profile, playing or list screens, or toggle a follow through ProfileViewModel.
 */
package app.explore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import j.a.attr.FeedViewModel
import app.cache.dao.getScreenWidth
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.setSingleClick
import app.cache.dao.setMarginTop
import app.databinding.RefreshListBindingBase
import app.login.LoginFragment
import app.profile.ui.ProfileViewModel
import app.state.PagingState
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment2
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.explore_fragment.*
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Explore
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.explore.ExploreRecordingActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.user.UserActivity
import org.greenrobot.eventbus.EventBus

class ExploreFragment : BaseFragment2<RefreshListBindingBase, ExploreViewModel>() {

  /**
   * Setup runs once per view, the first time the fragment becomes menu-visible, not in onViewCreated.
   */
  private var hasLoaded = false
  /**
   * Kept so the exploreList observer can reach the adapter; null until the first menu-visible
   * setup.
   */
  private var exploreAdapter: ExploreAdapter? = null

  /**
   * LazyThreadSafetyMode.NONE skips locking, so these view models must be first read on a single
   * thread.
   */
  private val viewModelLazy = 
      lazy(LazyThreadSafetyMode.NONE) { getViewModel(ExploreViewModel::class, null, null) }
  /**
   * Built from the activity's viewModelStore, so this FeedViewModel instance is shared with the
   * hosting activity.
   */
  private val activityViewModelLazy = createViewModelLazy(FeedViewModel::class, { requireActivity().viewModelStore }, null)
  private val followViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel(ProfileViewModel::class, null, null) }


  override val layoutId = R.layout.explore_fragment

  override val viewModel: ExploreViewModel get() = viewModelLazy.value

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Moves the bar down by the measured status bar height.
    appBar.setMarginTop(requireActivity().getStatusBarHeight())

    eq.setSingleClick {
      val id = activityViewModelLazy.value.currentTrackId.value
      // A null or non-positive track id means there is nothing to play, so the click does nothing.
      if (id != null && id > 0) {
        startActivity(
        PlayingActivity.newIntent(
        requireContext(),
        id))
        
      }
    }

    // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again by
    // the next onViewCreated.
    activityViewModelLazy.value.isPlaying.observe(viewLifecycleOwner,
    Observer { isPlaying ->
      if (isPlaying) {
        eq.playAnimation()
      } else {
        eq.pauseAnimation()
      }
    })
  }

  override fun setMenuVisibility(menuVisible: Boolean) {
    super.setMenuVisibility(menuVisible)
    if (menuVisible) {
      if (!hasLoaded) {
        hasLoaded = true

        val viewModel = this.viewModel
        // Passed to the adapter as containerWidth, which it halves for grid item sizes.
        val screenWidth = getScreenWidth(requireActivity())
        val userClickListener: (User) -> Unit = { user ->
          startActivity(
            ProfileActivity.createIntent(
              requireContext(),
              user.id))
          
        }
        val recordingClickListener: (Recording) -> Unit = { recording ->
          startActivity(
            PlayingActivity
              .newIntent(requireContext(), recording.id)
          )
        }
        val viewAllClickListener: (Explore) -> Unit = { explore ->
          when (explore.type) {
            // Section type 0 opens UserActivity with the fixed arguments 1, 0 and null; every
            // other type opens ExploreRecordingActivity with the section name as title and its
            // type as sub_mode.
            0 -> startActivity(
              UserActivity.createIntent(requireContext(), 1, 0, null)
              
            )
            else -> {
              val intent = Intent(requireContext(), ExploreRecordingActivity::class.java)
              intent.putExtra("title", explore.name)
              intent.putExtra("sub_mode", explore.type)
              startActivity(intent)
            }
          }

        }

        val followClickListener: (User) -> Unit = { user ->
          val token = PrefsHolder.preferences.getString("current_user", null)
          if (GsonBuilder().create().fromJson(token, User::class.java) != null) {
            // The status is flipped locally first, then 1 is sent to follow or 2 to unfollow, and
            // a PagingState is posted so EventBus subscribers see the new status; followerCount is
            // posted unchanged.
            user.followStatus = !user.followStatus
            val followType = if (user.followStatus) 1 else 2
            followViewModelLazy.value.follow(user.id, followType)
            EventBus.getDefault().post(PagingState(user.id, user.followStatus, user.followerCount))
          } else {
            LoginFragment.newInstance(-1)
              .show(requireActivity().supportFragmentManager, "LoginForm")
          }
        }
        exploreAdapter = ExploreAdapter(
          viewModel,
          viewLifecycleOwner,
          screenWidth,
          userClickListener,
          recordingClickListener,
          viewAllClickListener,
          followClickListener
        )
        val recyclerView = recycler_view
        recyclerView.adapter = exploreAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them and repeat
        // their loads.
        recyclerView.setItemViewCacheSize(20)
        viewModel.viewModelScope.launch {
          viewModel.loadExplores()
        }
        viewModel.exploreList.observe(
          viewLifecycleOwner,
          Observer {
            // submitList diffs with the adapter's callback; notifyDataSetChanged then rebinds
            // every row as well.
            exploreAdapter?.submitList(it)
            exploreAdapter?.notifyDataSetChanged()
          })

        refresh_layout.setColorSchemeResources(
          R.color.header_color)
        // Reload runs in the view model's scope; the spinner is hidden straight away, not when
        // loading ends.
        refresh_layout.setOnRefreshListener {
          val currentViewModel = viewModel
          currentViewModel.viewModelScope.launch {
            currentViewModel.loadExplores()
          }

          refresh_layout.setRefreshing(
            false
          )
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the adapter, which holds the old viewLifecycleOwner, and with hasLoaded cleared
    // setup runs again for the next view.
    recycler_view?.adapter = null
    hasLoaded = false
  }
  

  companion object {
    const val PLACEHOLDER = 0
  }
  
}
