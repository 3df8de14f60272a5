/*
 * Shows a profile screen for either the signed-in account or, when the "viewer" argument is set,
 * the account whose id arrives as "user_view_id". An AppBarLayout offset listener turns the
 * header's scroll distance into a collapse fraction from 0 to 1. That fraction blends the toolbar,
 * title, divider, icon, Lottie and status-bar colours, and updateStatusBar reads the appBarOffset
 * and collapseFraction fields the listener writes. The tab pager is built on the first emission of
 * viewModel.user, and EventBus handlers registered in onStart refresh those tabs or reload the
 * user.
 */
package app.profile.ui

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import j.a.attr.FeedViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.remove
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setSingleClick
import app.cache.dao.setMarginTop
import app.databinding.ProfileBinding
import app.state.EmptyState
import app.state.PagingState
import app.state.ToggleState
import app.state.VisibilityState
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment2
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.android.synthetic.main.bottom_sheet_block_menu.view.*
import kotlinx.android.synthetic.main.profile_fragment.*
import kotlinx.coroutines.launch
import kotlin.math.abs
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.gift.present.PresentActivity
import mtp.media.karaoke.ui.screen.image.ImageActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.edit.ProfileEditActivity
import mtp.media.karaoke.ui.screen.profile.task.TaskActivity
import mtp.media.karaoke.ui.screen.setting.SettingActivity
import mtp.media.karaoke.ui.screen.user.UserActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The host activity must implement ProfileListener: onAttach throws otherwise, and the back button
 * in viewer mode calls it.
 */
class ProfileFragment : BaseFragment2<ProfileBinding, ProfileViewModel>() {

    @LayoutRes
    override val layoutId: Int = R.layout.profile_fragment

    /**
     * Built on first access; LazyThreadSafetyMode.NONE skips locking, so that first access has to
     * come from a single thread.
     */
    override val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ProfileViewModel::class)
    }

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance; it
     * supplies playback state and the current track id.
     */
    private val sharedViewModel: FeedViewModel by viewModels({ requireActivity() })

    /**
     * Header height in pixels, read from dp_220 in setupAppBar; it stays 0 until then.
     */
    private var headerHeight = 0
    /**
     * Ranges from 0 (header fully expanded) to 1 (collapsed by headerHeight or more).
     */
    private var collapseFraction = 0f
    /**
     * Pixels of header still visible. The 440 start value is what updateStatusBar sees before any
     * scroll, so that first call takes the ">= 110" branch.
     */
    private var appBarOffset = 440
    /**
     * Gates the offset listener's colour work; it is cleared when the fragment's menu becomes
     * hidden.
     */
    private var appBarActive = false
    /**
     * Kept so setupAppBar can detach the previous listener before adding a new one, since it runs
     * more than once.
     */
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Both values come from arguments in onCreate; when the arguments lack them they stay false
     * and 0.
     */
    var isViewer: Boolean = false
    var userViewId: Int = 0

    /**
     * Survives view recreation while the pager view does not, so the observer below also checks
     * for a missing adapter.
     */
    private var pagerInitialized = false

    interface ProfileListener {
        fun onFragmentAction()
    }

    private var listener: ProfileListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }
    /**
     * Bundle getters return false or 0 for missing keys, so a fragment without arguments behaves
     * as the own-profile screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isViewer = it.getBoolean("viewer")
            userViewId = it.getInt("user_view_id")
        }
    }

    /**
     * Can be called from setMenuVisibility and from onViewCreated; removing the old listener first
     * keeps exactly one attached.
     */
    private fun setupAppBar() {
        appBarActive = true
        updateStatusBar()

        headerHeight = resources.getDimensionPixelSize(R.dimen.dp_220)

        appBarOffsetListener?.let { profileAppBarLayout.removeOnOffsetChangedListener(it) }
        val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
            var tintAttr = R.attr.account_toolbar_icon_tint_uncollapsed
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (appBarActive) {
                    val tint = if (headerHeight + verticalOffset < 0) R.attr.account_toolbar_icon_tint_collapsed
                    else R.attr.account_toolbar_icon_tint_uncollapsed
                    if (tint != tintAttr) {
                        tintAttr = tint
                    }
                    // Example with headerHeight 660: offset -330 gives f 0.5 and appBarOffset 330;
                    // offset -800 gives f 1.21, clamped to 1, and appBarOffset -140.
                    val f = abs(verticalOffset).toFloat() / headerHeight
                    collapseFraction = if (f > 1f) 1f else f
                    appBarOffset = headerHeight + verticalOffset

                    // Runs after the fields above are updated, so the status bar uses this frame's
                    // fraction and offset.
                    updateStatusBar()

                    // Fade the toolbar colours in as the header collapses
                    val toolbarAlpha = ArgbEvaluator().evaluate(
                        collapseFraction,
                        0,
                        ContextCompat.getColor(requireActivity(), com.cgfay.media.R.color.white)
                    ) as Int
                    // Blending from 0 (transparent) means the title is invisible while expanded
                    // and reaches full title_color at fraction 1.
                    val titleAlpha = ArgbEvaluator().evaluate(
                        collapseFraction,
                        0,
                        ContextCompat.getColor(requireActivity(), R.color.title_color)
                    ) as Int
                    // Icons start from white_light rather than transparent, so they stay visible
                    // over the expanded header.
                    val iconsAlpha = ArgbEvaluator().evaluate(
                        collapseFraction,
                        ContextCompat.getColor(requireActivity(), R.color.white_light),
                        ContextCompat.getColor(requireActivity(), R.color.title_color)
                    ) as Int
                    val lineAlpha = ArgbEvaluator().evaluate(
                        collapseFraction,
                        0,
                        ContextCompat.getColor(requireActivity(), R.color.line)
                    ) as Int

                    profileToolbar.setBackgroundColor(toolbarAlpha)
                    toolbarTitle.setTextColor(titleAlpha)
                    toolbarLine.setBackgroundColor(lineAlpha)
                    btnBackOrAddFriend.setColorFilter(iconsAlpha)
                    btnSetting.setColorFilter(iconsAlpha)
                    btnMore.setColorFilter(iconsAlpha)
                    // KeyPath("**") matches every layer of the Lottie animation, so the whole
                    // animation is tinted with the icon colour.
                    eq.addValueCallback(
                        KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        LottieValueCallback<ColorFilter>(SimpleColorFilter(iconsAlpha))
                    )
                }
                // Sits outside the appBarActive check, so pull-to-refresh is enabled only when the
                // bar is fully expanded, even while colour updates are paused.
                swipeToRefreshLayout.isEnabled = (verticalOffset == 0)
            }
        }
        appBarOffsetListener = offsetListener
        profileAppBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * The ">= 110" test chooses how makeStatusBarTransparent is called, based on how much header
     * remains. The status bar colour then blends from transparent to white with collapseFraction.
     */
    private fun updateStatusBar() {
        if (appBarOffset >= 110) {
            activity?.makeStatusBarTransparent(true)
        } else {
            activity?.makeStatusBarTransparent()
        }

        val currentActivity: Activity? = activity

        // activity is null once detached; the null check also keeps requireActivity below from
        // throwing.
        if (currentActivity != null) {
            val window: Window? = currentActivity.window
            window?.statusBarColor =
                ArgbEvaluator().evaluate(
                    collapseFraction,
                    0,
                    ContextCompat.getColor(requireActivity(), com.cgfay.media.R.color.white)
                ) as Int
        }
    }

    /**
     * Unregistered only here, while onStart registers on every start, so events are still received
     * while the fragment is stopped.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Only enabled toggles refresh the tabs; disabled ones are ignored.
     */
    @Subscribe
    fun onPostRecordingEvent(event: ToggleState) {
        if (event.enabled) {
            // adapterPager is lateinit and is set only on the first user emission. Events that
            // arrive before that emission are skipped.
            if (::adapterPager.isInitialized) adapterPager.refreshFragments()
        }
    }

    /**
     * Every EmptyState event refreshes the tabs; the event's content is not read.
     */
    @Subscribe
    fun onSaveDaftEvent(event: EmptyState) {
        if (::adapterPager.isInitialized) adapterPager.refreshFragments()
    }

    /**
     * Reloads the current user through the view model when the event is visible.
     */
    @Subscribe
    fun onUpdateUserEvent(event: VisibilityState) {
        if (event.visible) {
            viewModel.getCurrentUser()
        }
    }

    /**
     * May run before the view exists, hence the view check. onViewCreated covers that case by
     * calling setupAppBar when the menu is already visible.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (view != null) setupAppBar()

            // Fall back to the signed-in user cached in preferences
            if (!isViewer && viewModel.user.value == null)
                // If no cached string is stored, Gson returns null for the null input, so user
                // stays null.
                viewModel.user.value = Gson().fromJson(
                    PrefsHolder.preferences.getString("current_user", null),
                    User::class.java
                )
        } else {
            // Stops the offset listener from recolouring while another page is shown, and resets
            // the status bar.
            appBarActive = false
            activity?.makeStatusBarTransparent()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight: Int = requireActivity().getStatusBarHeight()
        // Pushes the toolbar below the status bar, which this screen draws transparent.
        profileToolbar.setMarginTop(statusBarHeight)

        toolbarTitle.isSelected = true
        if (isViewer) {
            // Marks the screen busy before the fetch starts. The fetch runs in viewModelScope, so
            // it is tied to the view model rather than to this view.
            viewModel.isBusy.value = true
            viewModel.viewModelScope.launch {
                UserFetcher(viewModel, userViewId).fetch()
            }
            // Viewer mode sets up the app bar unconditionally, without waiting for
            // setMenuVisibility.
            setupAppBar()
            // Removes controls that apply only to one's own account.
            actionIconLayout.remove()
            btnSetting.remove()
            eq.remove()
            btnMore.setSingleClick {
                // A new bottom sheet is inflated on each click; both actions receive the fragment
                // and the dialog.
                val viewSheet: View =
                    layoutInflater.inflate(R.layout.bottom_sheet_block_menu, null)
                val dialog = BottomSheetDialog(requireContext())
                dialog.setContentView(viewSheet)
                dialog.show()

                viewSheet.menuReport.setSingleClick(
                    ReportViolationAction(
                        this,
                        dialog
                    )
                )
                viewSheet.menuBlock.setSingleClick(
                    BlockUserDialogAction(
                        this,
                        dialog
                    )
                )
            }
        } else {
            viewModel.isBusy.value = false
            // Only when already visible; otherwise setMenuVisibility(true) does the setup later.
            if (isMenuVisible) setupAppBar()
            viewModel.getCurrentUser()
            // Keeps the equaliser animation in step with shared playback state for as long as the
            // view lives.
            sharedViewModel.isPlaying.observe(viewLifecycleOwner, Observer { value ->
                if (value) {
                    eq.resumeAnimation()
                } else {
                    eq.pauseAnimation()
                }
            })
            eq.setSingleClick {
                // A null or non-positive track id means nothing to open, so the click does
                // nothing.
                sharedViewModel.currentTrackId.value?.let { postId ->
                    if (postId > 0) {
                        navigateTo(PlayingActivity.newIntent(requireContext(), postId))
                    }
                }
            }
            btnMore.remove()
        }
        // The pager is built once per view. After view recreation pagerInitialized is still true
        // but the new pager has no adapter, so the pager is rebuilt.
        viewModel.user.observe(viewLifecycleOwner, Observer { user ->
            if (!pagerInitialized || pages.adapter == null) {
                pagerInitialized = true
                // For example, the own profile (userViewId 0) gets 4 tabs and viewing user 57 gets
                // 3.
                val count = if (userViewId <= 0) 4 else 3
                adapterPager = CommentPagerAdapter(requireActivity(), userViewId, count)
                pages.run {
                    adapter = adapterPager
                }

                TabLayoutMediator(
                    tabs,
                    pages,
                    TabTitleProvider(this)
                ).attach()
            }
        })

        swipeToRefreshLayout?.setColorSchemeResources(R.color.header_color)
        swipeToRefreshLayout?.setOnRefreshListener(FragmentRefreshListener(this))

        viewModel.refreshing.observe(viewLifecycleOwner, RefreshingObserver(this))

        btnEditOrFollow.setSingleClick {
            if (isViewer) {
                // Optimistic toggle: the flag is flipped locally before the request, and follow is
                // sent 1 to follow or 2 to unfollow. invalidateAll rebinds the layout, and the
                // posted PagingState carries the new status with the unchanged followerCount.
                viewModel.user.value?.let { user ->
                    user.followStatus = !user.followStatus
                    viewModel.follow(user.id, if (user.followStatus) 1 else 2)
                    viewBinding.invalidateAll()
                    EventBus.getDefault().post(
                        PagingState(
                            user.id,
                            user.followStatus,
                            user.followerCount
                        )
                    )
                }
            } else {
                navigateTo(Intent(requireContext(), ProfileEditActivity::class.java))
            }
        }

        btnBackOrAddFriend.setSingleClick {
            if (isViewer)
                listener?.onFragmentAction()
            else {
                // Own profile: opens UserActivity with fixed arguments and no title.
                navigateTo(UserActivity.createIntent(requireContext(), 1, 0, null))
            }
        }

        // Passes userViewId, which is 0 on the own-profile screen.
        btnViewFollower.setSingleClick {
            navigateTo(
                UserActivity.createIntent(
                    requireContext(),
                    3,
                    userViewId,
                    getString(R.string.txt_followers)
                )
            )
        }

        btnViewFollowing.setSingleClick {
            navigateTo(
                UserActivity.createIntent(
                    requireContext(),
                    2,
                    userViewId,
                    getString(R.string.txt_following)
                )
            )
        }

        btnViewImage.setSingleClick {
            navigateTo(ImageActivity.newIntent(requireContext()))
        }

        btnWallet.setSingleClick {
            navigateTo(WalletActivity.createIntent(requireContext()))
        }

        // The gift screen receives userViewId as the receiver.
        btnViewGifts.setSingleClick {
            val intent = Intent(requireContext(), PresentActivity::class.java).putExtra(
                "receiver_id",
                userViewId
            )
            navigateTo(intent)
        }

        btnTask.setSingleClick {
            val intent = Intent(requireContext(), TaskActivity::class.java)
            navigateTo(intent)
        }

        btnSetting.setSingleClick {
            navigateTo(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }

        // Opens a one-image viewer of the avatar, animated from the avatar view; it does nothing
        // while no user is loaded.
        avatar.setSingleClick {
            avatar.run {
                val user = viewModel.user.value
                if (user != null) {
                    val images = listOf(user.avatar).toMutableList()
                    StfalconImageViewer.Builder(
                        requireContext(),
                        images,
                        PosterImageLoaderAdapter(PosterLoadFunction(this@ProfileFragment))
                    )
                        .withStartPosition(0)
                        .withTransitionFrom(this)
                        .withHiddenStatusBar(false)
                        .show()
                }
            }
        }
    }

    /**
     * Set only by the user observer above; the EventBus handlers check isInitialized before using
     * it.
     */
    lateinit var adapterPager: CommentPagerAdapter

    companion object ProfileCompanion
}
