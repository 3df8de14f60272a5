/*
 * Plays a karaoke recording, either as audio with an image slideshow or as video, and shows its
 * details, comments, gift ranking and like, follow and share actions. onCreate reads the recording
 * id and layout hints from the intent and asks the view model for details. The first recording
 * delivered to the observer builds the playlist in the MediaPlaybackController shared through the
 * application and starts the media service. Later deliveries only refresh titles, comments and
 * buttons. Between onResume and onPause the activity is registered as playlist and progress
 * listener, and those callbacks drive the play controls, seek bar and times.
 */
package mtp.media.karaoke.ui.screen.playing

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.media.playback.TrackData
import app.media.playback.TrackItem
import app.media.playback.UserPrefs
import app.media.playback.VideoPlayer
import app.cache.dao.getScreenHeight
import app.cache.dao.getScreenWidth
import app.cache.dao.getStatusBarHeight
import app.cache.dao.remove
import app.cache.dao.hide
import app.cache.dao.invisible
import app.cache.dao.loadImage
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setEnabledRecursively
import app.cache.dao.visible
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.cache.dao.show
import app.cache.dao.showForceKeyboard
import app.storage.prefs.PrefsHolder
import app.databinding.PlayerScreenBinding
import app.ui.base.BaseActivity
import app.ui.fragment.MediaPlaybackController
import app.state.PagingState
import app.state.ScrollState
import app.comment.CommentFragment
import app.comment.CommentViewModel
import app.profile.ui.ProfileViewModel
import app.gift.GiftFragment
import app.gift.PresentRankingAdapter
import app.login.LoginFragment
import app.playing.AppBarOffsetListener
import app.playing.CommentAddedObserver
import app.playing.CommentPagerAdapter
import app.playing.KeyboardLayoutListener
import app.playing.PlayingViewModel
import app.playing.getRecordingDetail
import app.playing.loadGiftRanking
import app.playing.updatePlayCount
import app.playing.PlaylistObserver
import app.playing.ReviewFlowListener
import app.playing.ShowControlsTask
import app.playing.SlideDownGiftTask
import app.playing.TabTitleProvider
import app.karaoke.recording.RecordingViewModel
import app.share.ShareFragment
import app.ui.navigation.NavigationHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import kotlinx.android.synthetic.main.playing_activity.*
import mtp.media.karaoke.MainApplication
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.kenburn.KenBurnsView
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.duet.owner.DuetOwnerActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PlayingActionLambda
import unnamed.PlayingClickListener
import unnamed.PlayingControlClickListener
import unnamed.PlayingPanelClickListener
import com.devbrackets.android.exomedia.ui.widget.VideoControls
import com.devbrackets.android.exomedia.util.TimeFormatUtil
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.data.RemoteActions
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import java.lang.ref.WeakReference
import java.util.Timer
import kotlinx.coroutines.launch

/**
 * Helper listeners and timer tasks are built with a reference to this activity and work through
 * its public fields and methods. Those members therefore form part of what those classes rely on.
 */
class PlayingActivity : BaseActivity<PlayerScreenBinding, PlayingViewModel>(), CommentFragment.OnCommentInteractionListener, GiftFragment.GiftSentListener, LoginFragment.OnFragmentInteractionListener, PlaylistListener<TrackItem>, ProgressListener {
    override fun getLayoutId(): Int = R.layout.playing_activity
    override val viewModel: PlayingViewModel by viewModel()
    val commentViewModel: CommentViewModel by viewModel()
    private val likeViewModel: RecordingViewModel by viewModel()
    private val followViewModel: ProfileViewModel by viewModel()
    /**
     * Pixel size of dp_250, set in onCreate and used as the starting scrollOffset.
     */
    var headerOffset: Int = 0
    /**
     * Interpolation fraction for updateStatusBar: 0 gives a fully transparent status bar, 1 gives
     * opaque white.
     */
    var statusBarFraction = 0f
    /**
     * Compared against 110 in updateStatusBar and against -1240 in updateFooterVisibility.
     */
    var scrollOffset = 0
    /**
     * Starts as the intent's "id" and is replaced in onPlaylistItemChanged whenever the new item
     * has a positive id. Detail, gift, comment and play-count requests all use it.
     */
    var recordingId = 0
    /**
     * add() returns false for an id already present, so a recording is counted at most once per
     * activity instance.
     */
    private val countedPlays = mutableSetOf<Int>()
    /**
     * A cancelled java.util.Timer cannot schedule again, so every reschedule cancels this one and
     * assigns a fresh Timer before calling schedule.
     */
    var hideControlsTimer: Timer = Timer()
    /**
     * Together with replyUserId, a value of 0 means the next comment is a plain comment rather
     * than a reply. onCommentClick sets both, and focusCommentInput and resetCommentInput clear
     * them.
     */
    var replyCommentId = 0
    var replyUserId = 0
    lateinit var pagerAdapter: CommentPagerAdapter
    /**
     * Always begins with a single placeholder entry, added in onCreate or onPlaylistItemChanged.
     * The recording observer drops index 0 before appending the recording's image URLs.
     */
    val imageUrls: ArrayList<String> = ArrayList()
    /**
     * The last gift sheet opened by openGiftPopup, kept so onPresentSent can dismiss it.
     */
    var giftPopup: GiftFragment? = null
    /**
     * Read once, on first access. newIntent always stores a list, empty by default. When it is
     * empty, the observer adds the loaded recording so the playlist can contain at least that
     * item.
     */
    val recordings: ArrayList<Recording> by lazy {
        intent.getParcelableArrayListExtra<Recording>("recordings") as ArrayList<Recording>
    }
    lateinit var playlistManager: MediaPlaybackController
    /**
     * Raised by onPlaylistItemChanged and by onResume. onProgressUpdated lowers it once it has set
     * the seek bar maximum from a positive duration.
     */
    var durationPending: Boolean = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While true, onProgressUpdated
     * leaves progress and current time alone.
     */
    var userSeeking: Boolean = false
    /**
     * Index in playlistItems of the item whose id equals recordingId, or the controller's
     * currentPosition when its current item already matches.
     */
    var selectedPosition: Int = 0
    /**
     * Rebuilt from recordings, filtered by format, when the controller is not already on this
     * recording.
     */
    val playlistItems: MutableList<TrackData> = ArrayList<TrackData>()
    /**
     * Non-null only for a video recording after the first observer delivery. releaseVideo sets it
     * back to null.
     */
    var videoApi: VideoPlayer? = null
    /**
     * Set by the observer: false for format 0, true for any other format.
     */
    var isVideo: Boolean = false
    /**
     * Guards the one-time player, playlist and tab setup in the recording observer.
     */
    var playerInitialized: Boolean = false
    /**
     * 0 selects the slideshow layout and audio playlist, other values the video path. It comes
     * first from the intent, then from the loaded recording.
     */
    var recordingFormat: Int = 0
    /**
     * Values 1 and 2 pick the two branches of updateLayoutForRatio. It defaults to 2 when the
     * intent has no "video_ratio".
     */
    var videoRatio: Int = 0
    var thumbnailUrl: String? = null

    /**
     * Turns a drag on seekBarAudio into a single seek. The position is only recorded while
     * dragging and is sent to the media service when the finger lifts.
     */
    inner class ProgressSeekListener : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 when no drag is in progress, otherwise the latest dragged position in milliseconds.
         */
        var pendingSeekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set from code in onProgressUpdated() also lands here. Ignoring it keeps pendingSeekPosition
            // equal to the user's drag value.
            if (!fromUser) {
                return
            }
            pendingSeekPosition = progress
            // Update the current time text immediately for user feedback while dragging
            currTime.text = TimeFormatUtil.formatMs(progress.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Stops onProgressUpdated() from overwriting progress until the drag ends.
            userSeeking = true
            pendingSeekPosition = seekBar.progress
            playlistManager.invokeSeekStarted()
        }

        /**
         * Example: dragging to 65000 sends an intent carrying seek position 65000L. Releasing also
         * restarts the 7000 ms ShowControlsTask countdown on a new Timer.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userSeeking = false
            val targetPosition = pendingSeekPosition.toLong()
            // When seekEndedIntent is null, the seek is dropped, but the pending position and timer are still
            // reset.
            val seekIntent = playlistManager.seekEndedIntent
            if (seekIntent != null) {
                seekIntent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, targetPosition)
                playlistManager.application.startService(seekIntent)
            }
            // Reset the pending seek position after seeking completes
            pendingSeekPosition = -1
            // Reset the hide controls timer
            hideControlsTimer.cancel()
            hideControlsTimer = Timer()
            hideControlsTimer.schedule(ShowControlsTask(this@PlayingActivity), 7000)
        }
    }

    /**
     * Hides the three transport buttons and shows loadingBar in their place. showLoadedState is
     * the inverse, and it also sets the play/pause icon.
     */
    fun showLoadingState() {
        btnMediaPlay.setVisibility(View.INVISIBLE);
        btnMediaPrev.setVisibility(View.INVISIBLE);
        btnMediaNext.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    fun showLoadedState(isPlaying: Boolean) {
        print("loadCompleted")
        btnMediaPlay.setVisibility(View.VISIBLE);
        btnMediaPrev.setVisibility(View.VISIBLE);
        btnMediaNext.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        updatePlayPauseImage(isPlaying);
    }

    /**
     * Acts only for a video recording with a live player. It pauses first if the player is still
     * playing, then detaches the control buttons, unregisters and removes the player from the
     * shared controller, and stops playback. A second call does nothing because videoApi is
     * already null.
     */
    private fun releaseVideo() {
        val current = videoApi
        if (isVideo && current != null) {
            if (current.isPlaying) {
                playlistManager.invokePausePlay()
            }
            val controls = current.videoView.videoControls as? VideoControls
            controls?.setButtonListener(null)
            playlistManager.unRegisterPlaylistListener(current)
            playlistManager.mediaPlayers.remove(current)
            playlistManager.invokeStop()
            videoApi = null
        }
    }

    /**
     * The first branch wins whenever recordingFormat is 0, even if videoRatio is 1. A non-zero
     * format with a ratio other than 1 or 2 leaves the layout unchanged. Example: screen width
     * 1081 gives 1081 / 2 = 540, then 540 * 960 / 540 = 960 px of header.
     */
    fun updateLayoutForRatio() {
        when {
            recordingFormat == 0 || videoRatio == 2 -> {
                val headerHeight = (getScreenWidth(this) / 2) * 960 / 540
                headerLayout.layoutParams.height = headerHeight
                layoutVideoVertical.remove()
                footerLayout.show()
                userLayout.show()
                recordingThumbnail.setBackgroundResource(R.drawable.ic_song_default_dark)
                toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white_light))
            }
            videoRatio == 1 -> {
                recordingThumbnail.setBackgroundResource(R.drawable.ic_song_vertical_default_dark)
                layoutVideoVertical.visible(true)
                headerLayout.layoutParams.height = getScreenHeight(this)
                footerLayout.remove()
                userLayout.remove()
                toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.transparent_white))
            }
        }
    }

    /**
     * Argument -1 is passed to LoginFragment.newInstance as-is, and the dialog is tagged
     * "LoginForm".
     */
    fun showLoginDialog() {
        val loginFragment = LoginFragment.newInstance(-1)
        loginFragment.show(supportFragmentManager, "LoginForm")
    }

    /**
     * Being signed in means Gson found a user in the "current_user" preference; Gson returns null
     * for a missing value. The like is applied locally before the request is sent. Example: a
     * liked recording with 10 likes becomes unliked with 9, and status 2 is sent with type "r".
     * The new state is then posted on EventBus as a ScrollState keyed by recordingId.
     */
    fun likeRecording() {
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser != null) {
            val recording = viewModel.recording.value
            if (recording != null) {
                recording.likeStatus = !recording.likeStatus
                val statusUpdate: Int
                if (recording.likeStatus) {
                    statusUpdate = 1
                    recording.likeCount += 1
                    iconLikePlaying.setImageResource(R.drawable.ic_like_active)
                } else {
                    statusUpdate = 2
                    recording.likeCount -= 1
                    iconLikePlaying.setImageResource(R.drawable.ic_like)
                }
                likeViewModel.like(recording.id, "r", statusUpdate)
                dataBinding.invalidateAll()
                EventBus.getDefault().post(ScrollState(recordingId, recording.likeStatus, recording.likeCount))
                return
            }
        }
        // Also reached when signed in but no recording has been loaded yet
        showLoginDialog()
    }

    /**
     * Only vertical video (isVideo with videoRatio 1) is affected. Example: scrollOffset -1300
     * shows a gone footer, while -500 removes a visible one.
     */
    fun updateFooterVisibility() {
        if (scrollOffset <= -1240) {
            if (isVideo) {
                if (videoRatio == 1) {
                    if (footerLayout.visibility == View.GONE) {
                        footerLayout.show()
                    }
                }
            }
        } else {
            if (isVideo) {
                if (videoRatio == 1) {
                    if (footerLayout.visibility == View.VISIBLE) {
                        footerLayout.remove()
                    }
                }
            }
        }
    }

    /**
     * Flips followStatus locally, then sends 1 to follow or 2 to unfollow. followerCount is not
     * changed here, and the posted PagingState carries the current value.
     */
    fun followUser(user: User) {
        user.followStatus = !user.followStatus
        val action = if (!user.followStatus) {
            2
        } else {
            1
        }
        followViewModel.follow(user.id, action)
        dataBinding.invalidateAll()
        EventBus.getDefault().post(PagingState(user.id, user.followStatus, user.followerCount))
    }

    /**
     * A signed-in user with no loaded recording or owner gets no response. Only a signed-out user
     * sees the login dialog.
     */
    fun followRecordingOwner() {
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser != null) {
            val owner = viewModel.recording.value?.user
            if (owner != null) {
                followUser(owner)
            }
        } else {
            showLoginDialog()
        }
    }

    /**
     * The sheet receives the recording id under "recording_id" and is kept in giftPopup until
     * onPresentSent dismisses it.
     */
    fun openGiftPopup() {
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser != null) {
            val popup = GiftFragment()
            val bundle = Bundle()
            bundle.putInt("recording_id", recordingId)
            popup.arguments = bundle
            giftPopup = popup
            popup.show(supportFragmentManager, "GiftPopup")
        } else {
            showLoginDialog()
        }
    }

    /**
     * Signed in but with no loaded recording, nothing is shown.
     */
    fun openSharePopup() {
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser != null) {
            val recording = viewModel.recording.value
            if (recording != null) {
                ShareFragment.newInstance(recording.id, recording.name, recording.user?.fullName.toString(), recording.shareUrl)
                    .show(supportFragmentManager, "share_popup")
            }
        } else {
            showLoginDialog()
        }
    }

    /**
     * Clears any reply target set by onCommentClick, so the input starts a new top-level comment.
     */
    fun focusCommentInput() {
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser != null) {
            val params = footerLayout.layoutParams as? ViewGroup.MarginLayoutParams
            // Only when the comment footer has no bottom margin
            if ((params?.bottomMargin ?: 0) <= 0) {
                replyCommentId = 0
                replyUserId = 0
                writeComment.hint = getString(R.string.txt_write_comment)
                writeComment.requestFocus()
                writeComment.showForceKeyboard()
            }
        } else {
            showLoginDialog()
        }
    }

    /**
     * Missing duet data is filled from the loaded recording: its owner when the duet has no user,
     * and its name and message when the duet has no recording. Nothing opens without a recording
     * or a duet.
     */
    fun openDuetOwner() {
        val recording = viewModel.recording.value ?: return
        val duet = recording.duet ?: return
        var user = duet.user
        if (duet.user == null) {
            user = viewModel.recording.value?.user
        }
        var recordingName = duet.recording?.name
        var message = duet.recording?.message
        if (duet.recording == null) {
            recordingName = viewModel.recording.value?.name
            message = viewModel.recording.value?.message
        }
        val duetIntent = Intent(this, DuetOwnerActivity::class.java)
        duetIntent.putExtra("duet", duet)
        duetIntent.putExtra("user", user)
        duetIntent.putExtra("recording_name", recordingName)
        duetIntent.putExtra("message", message)
        openActivity(duetIntent)
    }

    /**
     * Viewing one's own recording opens nothing. A signed-out user always gets the owner's
     * profile.
     */
    fun openUserProfile() {
        val user = viewModel.recording.value?.user ?: return
        val currentUser = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (currentUser == null || user.id != currentUser.id) {
            openActivity(ProfileActivity.createIntent(this, user.id))
        }
    }

    /**
     * Reloads the gift ranking and fills the sender banner with avatar, name and gift image. It
     * then slides the banner in and schedules SlideDownGiftTask 3000 ms later on a new Timer.
     */
    override fun onPresentSent(present: Present) {
        // The sheet closes once a gift is sent, not each time the ranking loads (it loads as the screen opens too).
        giftPopup?.dismiss()
        viewModel.viewModelScope.launch { viewModel.loadGiftRanking(recordingId) }
        senderAvatar.loadImage(present.user?.avatar, circleCrop = true)
        senderFullName.text = present.user?.fullName
        senderGiftImage.loadImage(present.gift?.image)
        slideUp(giftAnimationView)
        Timer().schedule(SlideDownGiftTask(this), 3000)
    }

    /**
     * Moves the view right by the container width over 200 ms. fillAfter keeps it at the end
     * position; for example, a 1080 px container leaves it 1080 px to the right.
     */
    fun slideDown(view: View) {
        val width = container.width.toFloat()
        val animation = TranslateAnimation(0.0f, width, 0.0f, 0.0f)
        animation.duration = 200
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Starts 50 px short of fully off the left edge and ends in place. Example: a 300 px wide view
     * starts at -250.
     */
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        val animation = TranslateAnimation(-view.width.toFloat() + 50, 0.0f, 0.0f, 0.0f)
        animation.duration = 200
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * The eq animation is played or paused to match the final playing value.
     */
    fun updatePlayPauseImage(playing: Boolean) {
        var playing = playing
        val playerView = videoView
        // If the video view reports it is playing, the pause icon and the playing state are forced
        // whatever the argument says.
        if (playerView != null && playerView.isPlaying) {
            recordingThumbnail.remove()
            playing = true
        }
        val resId = if (playing) R.drawable.ic_pause_music else R.drawable.ic_playing_music
        btnMediaPlay.setImageResource(resId)
        if (playing) {
            eq.playAnimation()
        } else {
            eq.pauseAnimation()
        }
    }

    /**
     * Icons turn dark once scrollOffset reaches 110. The colour is interpolated from transparent
     * (colour int 0) at fraction 0 to opaque white at fraction 1.
     */
    fun updateStatusBar() {
        if (scrollOffset >= 110) {
            makeStatusBarTransparent(darkIcon = true)
        } else {
            makeStatusBarTransparent()
        }
        window.statusBarColor =
            ArgbEvaluator().evaluate(statusBarFraction, 0, ContextCompat.getColor(this, R.color.white)) as Int
    }

    /**
     * Attached to recyclerGift by the recording observer, but only if the list has no adapter yet.
     */
    val giftAdapter = PresentRankingAdapter()

    /**
     * The detail request runs on the view model's scope. Its result arrives through the
     * viewModel.recording observer registered in onCreate, which redraws the screen.
     */
    fun loadRecordingDetails() {
        viewModel.viewModelScope.launch { viewModel.getRecordingDetail(recordingId) }
        // The times show zero until onProgressUpdated() delivers a positive duration for the new item.
        totalTime.text = TimeFormatUtil.formatMs(0L)
        currTime.text = TimeFormatUtil.formatMs(0L)
        setEnabledRecursively(controlLayout, true)
    }

    /**
     * Runs when the controller moves to another item, for example via next or previous. A positive
     * id replaces recordingId and reloads details, and because playerInitialized is already true,
     * the observer then only refreshes the comments and buttons. Resetting imageUrls to one
     * placeholder keeps the observer's removeAt(0) aligned.
     */
    override fun onPlaylistItemChanged(item: TrackItem?, hasNext: Boolean, hasPrev: Boolean): Boolean {
        val trackItem = item as TrackItem?
        if (trackItem != null) {
            val newId = trackItem.data.id
            if (newId > 0) {
                recordingId = newId.toInt()
                if (recordingId > 0) {
                    imageUrls.clear()
                    imageUrls.add("")
                    loadRecordingDetails()
                }
            }
        }
        // Makes the next positive duration reset the seek bar maximum and total time for the new
        // item.
        durationPending = true
        // adjust UI buttons
        if (hasNext) {
            btnMediaNext.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.white_light))
        } else {
            btnMediaNext.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.grey_400))
        }
        if (hasPrev) {
            btnMediaPrev.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.white_light))
        } else {
            btnMediaPrev.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.grey_400))
        }

        if (!hasNext && !hasPrev) {
            btnMediaPrev.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.grey_400))
            btnMediaPrev.setColorFilter(ContextCompat.getColor(this@PlayingActivity, R.color.grey_400))
        }
        // Tint alone does not block taps, so the buttons are also disabled when there is no next
        // or previous item.
        btnMediaNext.isEnabled = hasNext
        btnMediaPrev.isEnabled = hasPrev
        return true
    }
    /**
     * Chooses the control state by the enum ordinal. Ordinals outside 0 to 5 change nothing, and
     * only ordinal 2 also removes the thumbnail. onResume repeats the same table, so both must
     * change together.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState.ordinal) {
            0, 1 -> {
                showLoadingState()
            }

            2 -> {
                showLoadedState(true)
                recordingThumbnail.remove()
            }

            3 -> {
                showLoadedState(false)
            }

            4 -> {
                showLoadingState()
            }

            5 -> {
                updatePlayPauseImage(false)
            }
        }
        return true
    }
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // Sets the maxima only once per item: on the first progress whose duration is positive, after
        // durationPending was raised by onPlaylistItemChanged or onResume. Later callbacks leave max untouched.
        if (durationPending && mediaProgress.duration > 0) {
            durationPending = false
            val duration = (mediaProgress.duration).toInt()
            seekBarAudio.max = duration
            progressBarVideo.max = duration
            totalTime.text = TimeFormatUtil.formatMs(mediaProgress.duration)
        }
        if (!userSeeking) {
            // Buffered progress is the duration scaled by bufferPercentFloat; for example, 200000
            // * 0.25 gives 50000. The audio seek bar and the video progress bar receive the same
            // values.
            seekBarAudio.secondaryProgress = ((mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt())
            seekBarAudio.progress = (mediaProgress.position.toInt())
            progressBarVideo.secondaryProgress = ((mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt())
            progressBarVideo.progress = (mediaProgress.position.toInt())
            currTime.text = TimeFormatUtil.formatMs(mediaProgress.position)
        }
        return true
    }
    /**
     * Stores the comment and its author as the reply target and changes the hint to the reply text
     * plus "@" and the author's name.
     */
    override fun onCommentClick(commentItem: Comment) {
        replyCommentId = commentItem.id
        replyUserId = commentItem.userId
        writeComment.hint = "${getString(R.string.txt_reply)} @${commentItem.user?.fullName}"
        writeComment.requestFocus()
        writeComment.showForceKeyboard()
    }

    /**
     * Sends 2 when the comment is already liked and 1 otherwise, with type "c". The comment's
     * local likeStatus is left unchanged here.
     */
    override fun onCommentAccountClick(comment: Comment) {
        val likeStatus = if (comment.likeStatus) 2 else 1
        likeViewModel.like(comment.id, "c", likeStatus)
    }

    override fun onTabSelected(position: Int) {}

    /**
     * Clears the reply target and focus and hides the footer. updateFooterVisibility then shows it
     * again when the scroll position and vertical-video rules call for it.
     */
    fun resetCommentInput() {
        replyCommentId = 0
        replyUserId = 0
        writeComment.hint = getString(R.string.txt_write_comment)
        footerLayout.hide()
        writeComment.clearFocus()
        updateFooterVisibility()
    }

    /**
     * Results are forwarded to every attached ShareFragment, since the share sheet relies on
     * activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is ShareFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Releases the video player and clears NavigationHelper.
     */
    override fun onBackPressed() {
        releaseVideo()
        NavigationHelper.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        playingToolbar.setMarginTop(getStatusBarHeight())
        toolbarTitle.isSelected = true
        videoRecordingName.isSelected = true
        giftCount.isSelected = true
        // Placeholder that the recording observer removes before adding real image URLs.
        imageUrls.add("")
        recordingId = intent.getIntExtra("id", 0)
        recordingFormat = intent.getIntExtra("format", 0)
        videoRatio = intent.getIntExtra("video_ratio", 2)
        thumbnailUrl = intent.getStringExtra("thumbnail")
        // An id of zero or less, including a missing "id" extra, calls finish().
        if (recordingId <= 0) {
            finish()
        }
        val thumbnail = thumbnailUrl
        if (thumbnail != null) {
            recordingThumbnail.loadImage(thumbnail, centerCrop = true)
        }
        loadRecordingDetails()
        updateLayoutForRatio()
        // Runs for every recording the view model delivers: the first load, and each reload after
        // the playlist item changes.
        viewModel.recording.observe(this, object : Observer<Recording> {
            override fun onChanged(recording: Recording) {
                dataBinding.executePendingBindings()
                recordingFormat = recording.format
                videoRatio = recording.videoRatio
                updateLayoutForRatio()
                // With an empty intent list, the loaded recording becomes the only playlist
                // source.
                if (recordings.size <= 0) {
                    recordings.add(recording)
                }
                if (recording.format == 0) {
                    isVideo = false
                    videoView.remove()
                    kenBurnsView.show()
                    val images = recording.images
                    if (images != null) {
                        // Drops the placeholder. When the recording has no image list, the
                        // placeholder stays and is the slideshow's only entry.
                        imageUrls.removeAt(0)
                        for (imageUrl in images) {
                            imageUrls.add(imageUrl.image)
                        }
                    }
                    kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    kenBurnsView.setImages(imageUrls)
                } else {
                    isVideo = true
                    videoView.show()
                    kenBurnsView.remove()
                }
                if (!playerInitialized) {
                    seekBarAudio.setOnSeekBarChangeListener(ProgressSeekListener())
                    btnMediaPlay.setOnClickListener(PlayingPanelClickListener(0, this@PlayingActivity))
                    btnMediaPrev.setOnClickListener(PlayingPanelClickListener(1, this@PlayingActivity))
                    btnMediaNext.setOnClickListener(PlayingPanelClickListener(2, this@PlayingActivity))
                    // The controller lives on the application, so playback and its current item
                    // outlive this activity.
                    playlistManager = (this@PlayingActivity.applicationContext as MainApplication).component
                    // The video player joins the controller's media players and handles the video
                    // controls' previous and next buttons. It is undone in releaseVideo.
                    if (isVideo) {
                        videoView.setHandleAudioFocus(false)
                        val videoPlayer = VideoPlayer(videoView)
                        videoApi = videoPlayer
                        playlistManager.mediaPlayers.add(videoPlayer)
                        val controls = videoPlayer.videoView.videoControls as? VideoControls
                        if (controls != null) {
                            controls.setPreviousButtonRemoved(false)
                            controls.setNextButtonRemoved(false)
                            controls.setButtonListener(playlistManager.ControlCallback())
                        }
                        playlistManager.registerPlaylistListener(videoPlayer)
                    }
                    // Keep the current item when it is already this recording, otherwise build a new playlist
                    val recreatePlaylist: Boolean
                    val currItem = playlistManager.currentItem
                    // Reopening the recording that is already current keeps playback running, and
                    // its position is taken as selectedPosition.
                    if (currItem != null && currItem.data.id == recordingId.toLong()) {
                        recordingThumbnail.remove()
                        selectedPosition = playlistManager.currentPosition
                        recreatePlaylist = false
                    } else {
                        // Video playlists keep only format 1 recordings and audio playlists only
                        // format 0, so recordings of other formats are skipped.
                        if (recordings.size > 0) {
                            playlistItems.clear()
                            for (item in recordings) {
                                if (isVideo) {
                                    if (item.format == 1) playlistItems.add(TrackData(
                                        item.id.toLong(),
                                        item.name,
                                        item.url,
                                        item.user?.fullName,
                                        item.thumbnail,
                                        false
                                    ))
                                } else {
                                    if (item.format == 0) playlistItems.add(TrackData(
                                        item.id.toLong(),
                                        item.name,
                                        item.url,
                                        item.user?.fullName,
                                        item.thumbnail,
                                        true
                                    ))
                                }
                            }
                        }
                        if (playlistItems.size > 0) {
                            // The last match wins, and selectedPosition keeps its earlier value
                            // when nothing matches. Example: ids 5, 8 and 9 with recordingId 8
                            // give index 1.
                            for ((index, trackData) in playlistItems.withIndex()) {
                                if (trackData.id == recordingId.toLong()) {
                                    selectedPosition = index
                                }
                            }
                            playlistManager.items = playlistItems.map { TrackItem(it) }
                            // A position outside 0 until itemCount is stored as -1 instead of being
                            // passed on.
                            playlistManager.currentPosition = if (selectedPosition < 0 || selectedPosition >= playlistManager.itemCount) -1 else selectedPosition
                            recreatePlaylist = true
                        } else {
                            recreatePlaylist = false
                        }
                    }
                    // Starts the media service from position 0, not paused, whenever the playlist
                    // was rebuilt or the controller sits on another position. No intent is sent if
                    // no item exists at selectedPosition.
                    if (recreatePlaylist || playlistManager.currentPosition != selectedPosition) {
                        playlistManager.currentPosition = selectedPosition
                        if (playlistManager.currentItem != null) {
                            val serviceIntent = Intent(playlistManager.application, playlistManager.mediaServiceClass)
                            serviceIntent.action = RemoteActions.ACTION_START_SERVICE
                            serviceIntent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0L)
                            serviceIntent.putExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, false)
                            playlistManager.application.startService(serviceIntent)
                        }
                    }

                    playerInitialized = true
                    val b = this@PlayingActivity
                    // One comments page for this recording with type "r". Swiping is disabled
                    // because there is only that page.
                    pagerAdapter = CommentPagerAdapter(b, recordingId, "r")
                    playingViewPager.adapter = pagerAdapter
                    playingViewPager.isUserInputEnabled = false
                    // Empty suffix without comments, "null" when no recording is loaded
                    val title = viewModel.recording.value?.let { if (it.commentCount > 0) " (${viewModel.recording.value?.commentCount})" else "" }
                    val titles = arrayOf("${getString(R.string.title_comment)}$title")
                    TabLayoutMediator(playingTabLayout, playingViewPager,
                        TabTitleProvider(titles)).attach()
                } else {
                    val title = viewModel.recording.value?.let { if (it.commentCount > 0) " (${viewModel.recording.value?.commentCount})" else "" }
                    playingTabLayout.getTabAt(0)?.text = "${getString(R.string.title_comment)}$title"
                    // Only page 0 exists. Its comment list is pointed at the current recordingId
                    // and reloaded from page 1.
                    for (index in 0 until 1) {
                        val fragment = pagerAdapter.getFragment(index)
                        if (fragment is CommentFragment) {
                            fragment.viewModel.contentId.value = recordingId
                            fragment.viewModel.loadPage(1)
                        }
                    }
                }
                // The ranking is reloaded on every delivery, so switching items updates it too.
                viewModel.viewModelScope.launch { viewModel.loadGiftRanking(recordingId) }
                if (recyclerGift?.adapter == null) {
                    recyclerGift?.adapter = giftAdapter
                }
                viewModel.presents.observe(this@PlayingActivity, PlaylistObserver(this@PlayingActivity))
                // The video follow button is hidden once the owner is followed, and both follow
                // buttons are hidden on one's own recording.
                if (recording.user?.followStatus == true) {
                    btnVideoFollow.invisible(false)
                }
                val currentUser = UserPrefs.getCurrentUser()
                if ((currentUser != null) && (currentUser.id == recording.userId)) {
                    btnFollow.invisible(false)
                    btnVideoFollow.invisible(false)
                }
                // The duet follow button is also hidden when both ids are null, i.e. signed out on
                // a recording without a duet.
                if (UserPrefs.getCurrentUser()?.id == recording.duet?.userId) {
                    btnFollowDuet.invisible(false)
                }
                val loggedInUser = UserPrefs.getCurrentUser()
                // The in-app review flow is requested only for the owner's own recording, and only
                // when that user has more than one recording. ReviewFlowListener receives the
                // completed request.
                if (loggedInUser != null && recording.userId == loggedInUser.id) {
                    if ((UserPrefs.getCurrentUser()?.recordingCount ?: 0) > 1) {
                        val context = this@PlayingActivity
                        val manager = ReviewManagerFactory.create(context)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener(ReviewFlowListener(context, manager))
                    }
                }
                // The play is counted once per recording, also for those reached with next / previous.
                if (countedPlays.add(recordingId)) viewModel.viewModelScope.launch { viewModel.updatePlayCount(recordingId) }
            }
        })
        // Starting with scrollOffset equal to the header height makes updateStatusBar pick the
        // dark-icon branch whenever that height is 110 px or more.
        headerOffset = resources.getDimensionPixelSize(R.dimen.dp_250)
        scrollOffset = headerOffset
        updateStatusBar()
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        commentViewModel.selectedComment.observe(this, CommentAddedObserver( this))
        commentDim.setOnClickListener(PlayingClickListener(0, this))
        writeComment.setOnClickListener(PlayingClickListener(1, this))
        footerLayout.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
        btnSendComment.setOnClickListener(PlayingClickListener(2, this))
        // Starts the first 7000 ms ShowControlsTask countdown. The seek listener restarts it the
        // same way after each drag.
        hideControlsTimer.cancel()
        hideControlsTimer = Timer()
        hideControlsTimer.schedule(ShowControlsTask(this@PlayingActivity), 7000)
        // Each listener receives a numeric code and this activity, and forwards the click
        // according to that code.
        clickShowHideControl.setOnClickListener(PlayingControlClickListener(0, this))
        btnLike.setOnClickListener(PlayingControlClickListener(1, this))
        btnSendGift.setSingleClick(PlayingActionLambda(12, this))
        btnShare.setSingleClick(PlayingActionLambda(13, this))
        btnGiftViewAll.setSingleClick(PlayingActionLambda(14, this))
        btnBack.setSingleClick(PlayingActionLambda(15, this))
        btnSing.setSingleClick(PlayingActionLambda(16, this))
        btnFollow.setSingleClick(PlayingActionLambda(17, this))
        btnFollowDuet.setSingleClick(PlayingActionLambda(18, this))
        btnViewUser.setSingleClick(PlayingActionLambda(0, this))
        btnViewDuetUser.setSingleClick(PlayingActionLambda(1, this))
        btnViewOwnerDuet.setSingleClick(PlayingActionLambda(2, this))
        btnVideoLike.setSingleClick(PlayingActionLambda(3, this))
        btnVideoComment.setSingleClick(PlayingActionLambda(4, this))
        btnVideoShare.setSingleClick(PlayingActionLambda(5, this))
        btnVideoSendGift.setSingleClick(PlayingActionLambda(6, this))
        btnVideoViewProfile.setSingleClick(PlayingActionLambda(7, this))
        videoAvatar.setSingleClick(PlayingActionLambda(8, this))
        btnVideoWriteComment.setSingleClick(PlayingActionLambda(9, this))
        btnVideoDuetJoined.setSingleClick(PlayingActionLambda(10, this))
        btnVideoFollow.setSingleClick(PlayingActionLambda(11, this))
    }
    /**
     * Also releases the video player and stops any pending ShowControlsTask on the controls timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
        hideControlsTimer.cancel()
    }
    /**
     * Removes this activity and any cleared weak references from the progress listeners while
     * holding the controller's lock. The same lock guards the add in onResume.
     */
    override fun onPause() {
        super.onPause()
        playlistManager.unRegisterPlaylistListener(this)
        playlistManager.progressListenersLock.lock()
        val it = playlistManager.progressListeners.iterator()
        while (it.hasNext()) {
            val next = it.next().get()
            if (next == null || next == this)
                it.remove()
        }
        playlistManager.progressListenersLock.unlock()
    }
    /**
     * The controller is fetched again, since onPause uses it and the observer may not have
     * assigned it yet.
     */
    override fun onResume() {
        super.onResume()
        playlistManager = (applicationContext as MainApplication).component
        // Register for playlist and progress updates
        playlistManager.registerPlaylistListener(this)
        playlistManager.progressListenersLock.lock()
        // Held weakly, so the manager's list does not keep a destroyed activity alive. Each resume
        // adds an entry, and onPause removes it again under the same lock.
        playlistManager.progressListeners.add(WeakReference<ProgressListener>(this))
        playlistManager.progressListenersLock.unlock()
        // A pending item change makes the next progress update reset the seek bar maximum.
        if (playlistManager.currentItemChange != null) {
            durationPending = true
        }
        // Restore the controls from the current playback state
        if (playlistManager.currentPlaybackState != PlaybackState.STOPPED) {
            when (playlistManager.currentPlaybackState.ordinal) {
                0, 1 -> {
                    showLoadingState()
                }
                2 -> {
                    showLoadedState(true)
                }
                3 -> {
                    showLoadedState(false)
                }
                4 -> {
                    showLoadingState()
                }
                5 -> {
                    updatePlayPauseImage(false)
                }
            }
        }
        // Replays the latest progress at once, so the seek bar and times are correct without
        // waiting for the next callback.
        playlistManager.currentProgress?.let { onProgressUpdated(it) }
    }

    companion object {
        /**
         * The extra keys match what onCreate and the recordings property read. With the default
         * format 0, updateLayoutForRatio takes its first branch whatever videoRatio holds.
         */
        fun newIntent(
            context: Context,
            id: Int,
            thumbnail: String? = null,
            format: Int? = 0,
            videoRatio: Int? = 0,
            recordings: ArrayList<Recording> = ArrayList()
        ): Intent {
            val intent = Intent(context, PlayingActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("thumbnail", thumbnail)
            intent.putExtra("format", format)
            intent.putExtra("video_ratio", videoRatio)
            intent.putExtra("recordings", recordings)
            return intent
        }
    }
}
