/*
 * Shows the posting screen for a finished recording and uploads it. The recording entity is loaded
 * by the id from the intent, and its observer sets the format, type, hint text and file paths. The
 * post button sends duet recordings that have parsed segments through createDuet, watched by
 * DuetObserver; every other recording goes straight to postMessage, which builds the multipart map
 * for createRecording. When savedRecordingLiveData fires, invites may be sent, local files and the
 * entity are deleted, and the screen finishes. The privacy and invite fragments share the
 * R.id.fragment container, and back closes them before anything else.
 */
package mtp.media.karaoke.ui.screen.process

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.dao.getStatusBarHeight
import app.cache.dao.hide
import app.cache.dao.hideKeyboard
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.cache.dao.show
import app.cache.dao.showToast
import app.storage.prefs.PrefsHolder
import app.util.StringHelper
import app.databinding.EditorScreenBinding
import app.ui.base.BaseActivity
import app.state.ImageList
import app.state.ToggleState
import app.ui.user.UserInviteFragment
import app.ui.user.UserInvitedAdapter
import app.background.DismissDialogAction
import app.background.DuetObserver
import app.background.PostListObserver
import app.background.PrivacySettingFragment
import app.sing.async.SingViewModel
import app.util.DeviceUtils
import app.util.FileFormat
import app.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.bottom_sheet_audio_cancel.view.*
import kotlinx.android.synthetic.main.post_activity.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.DuetSegment
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.image.ImageActivity
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SaveDraftAction
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements both fragment listeners, so the privacy and invite fragments report their choices
 * back here.
 */
class PostActivity : BaseActivity<EditorScreenBinding, SingViewModel>(),
    PrivacySettingFragment.OnPrivacySelectedListener, UserInviteFragment.UserInviteListener {

    /**
     * Read from the intent extras and placed into paths by string templates, so a missing extra
     * becomes the text "null" in every path.
     */
    private var fileName: String? = ""
    private var folderName: String? = ""
    /**
     * thumbnailDir, recordingDir and resizedPath are built in the entity observer, and
     * cleanUpFiles deletes the first two.
     */
    private var thumbnailDir = ""
    var recordingDir = ""
    private var resizedPath = ""
    /**
     * Assigned only inside the entity observer, so the post button checks isInitialized before
     * using it.
     */
    private lateinit var recordingFile: File
    /**
     * Set only for a video duet (format 1, type 1) and passed to createRecording as is, null
     * otherwise.
     */
    private var resizedFile: File? = null
    /**
     * 0 is shown as public and 1 as private by onPrivacyIdSelected; the value is sent as the
     * privacy field and gates duet invites.
     */
    private var privacy = 0
    private var recordingEntityId = 0L


    /**
     * Delivered through EventBus while the activity is registered. The first image becomes the
     * entity's thumbnail in place without posting a new LiveData value, so the entity observer
     * does not rerun; invalidateAll rebinds the views instead. An empty list is ignored.
     */
    @Subscribe
    fun onImageEvent(event: ImageList) {
        if (event.images.size > 0) {
            viewModel.recordingEntityLiveData.value?.thumbnail = event.images[0].image
            binding.invalidateAll()
        }
    }

    val usersAdapter = UserInvitedAdapter()

    /**
     * One entry is picked at random for the hint of a type 0 recording.
     */
    private val soloMessageIds = intArrayOf(
        R.string.text_message_solo_1,
        R.string.text_message_solo_2,
        R.string.text_message_solo_3
    )

    /**
     * One entry is picked at random for the hint of a type 1 recording.
     */
    private val duetMessageIds = intArrayOf(
        R.string.text_message_make_duet_1,
        R.string.text_message_make_duet_2,
    )

    /**
     * Also used as the posted message when the user leaves the text field empty.
     */
    private var hintText = ""
    /**
     * 1 selects the video file suffix and the thumbnail handling; any other value uses the audio
     * suffix.
     */
    private var format = 0
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var postType = 0
    /**
     * Set only for video when the thumbnail PNG exists on disk.
     */
    private var thumbnailUri: Uri? = null

    override val viewModel: SingViewModel by viewModel()


    override fun getLayoutId() = R.layout.post_activity

    /**
     * Every field comes from the current entity through toString, so a null entity or null field
     * is sent as the text "null". For example, a missing songId gives song_id = "null". image_ids
     * is the only field left out when it is null.
     */
    fun postMessage() {
        val data = HashMap<String, RequestBody>()
        // An empty field falls back to the hint, so the post never has a blank message.
        if (message.text.toString() != "") {
            data["message"] = message.text.toString().toRequestBody()
        } else {
            data["message"] = hintText.toRequestBody()
        }
        data["unique_id"] = DeviceUtils.getUniqueId(this).toRequestBody()
        data["privacy"] = privacy.toString().toRequestBody()
        data["song_id"] = viewModel.recordingEntityLiveData.value?.songId.toString().toRequestBody()
        data["name"] = viewModel.recordingEntityLiveData.value?.name.toString().toRequestBody()
        data["effect"] = viewModel.recordingEntityLiveData.value?.effect.toString().toRequestBody()
        data["use_headphone"] = viewModel.recordingEntityLiveData.value?.useHeadphone.toString().toRequestBody()
        data["type"] = viewModel.recordingEntityLiveData.value?.type.toString().toRequestBody()
        data["duet_id"] = viewModel.recordingEntityLiveData.value?.duetId.toString().toRequestBody()
        data["format"] = viewModel.recordingEntityLiveData.value?.format.toString().toRequestBody()
        data["video_ratio"] = viewModel.recordingEntityLiveData.value?.videoRatio.toString().toRequestBody()
        viewModel.recordingEntityLiveData.value?.imageIds?.let {
            data["image_ids"] = it.toRequestBody()
        }
        data["thumbnail_url"] = viewModel.recordingEntityLiveData.value?.thumbnail.toString().toRequestBody()
        data["duration"] = viewModel.recordingEntityLiveData.value?.duration.toString().toRequestBody()
        // The result comes back through savedRecordingLiveData, which is observed in onCreate. The
        // analytics event below is logged as soon as the upload has been requested.
        viewModel.createRecording(this, recordingFile, format, resizedFile, thumbnailUri, data)
        val bundle = Bundle()
        bundle.putString(
            "song_name", viewModel.songLiveData.value?.name.toString()
        )
        firebaseAnalytics.logEvent("posted_audio", bundle)
    }

    /**
     * Back closes the privacy fragment first, then the invite fragment, and only then opens the
     * leave dialog. super is not called, so back never finishes the activity directly.
     */
    override fun onBackPressed() {
        val privacyFragment = supportFragmentManager.findFragmentByTag("privacy_setting")
        if (privacyFragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right)
                .remove(privacyFragment)
                .commit()
        } else {
            val inviteFragment =
                supportFragmentManager.findFragmentByTag("invite_friends")
            if (inviteFragment != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right)
                    .remove(inviteFragment)
                    .commit()
            } else {
                val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_audio_cancel, null)
                val dialog = BottomSheetDialog(this)
                dialog.setContentView(dialogView)
                dialog.show()
                val optionDraft = dialogView.findViewById<LinearLayout>(R.id.optionDraft)!!
                // The first argument is 0 for the draft option and 1 for the delete option. Both
                // actions also get the dialog.
                optionDraft.setSingleClick(SaveDraftAction(0, this, dialog))
                val optionDelete = dialogView.findViewById<LinearLayout>(R.id.optionDelete)!!
                optionDelete.setSingleClick(SaveDraftAction(1, this, dialog))
                dialogView.continueEditing.text = getString(R.string.text_continue_post)
                val optionContinue = dialogView.findViewById<LinearLayout>(R.id.optionContinue)!!
                // Continuing only dismisses the sheet and leaves the screen as it was.
                optionContinue.setSingleClick(DismissDialogAction(dialog))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        toolbar.setMarginTop(getStatusBarHeight())
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        fileName = intent.extras?.getString("file_name")
        folderName = intent.extras?.getString("folder_name")
        intent.extras?.getInt("duration")
        // Falls back to 0 when the intent has no extras, and that id is still passed to the load.
        recordingEntityId = intent.extras?.getLong("recording_entity_id") ?: 0L
        viewModel.getRecordingEntityFromId(recordingEntityId)
        // Runs on every new entity value, and each run recomputes the type, hint, paths and files
        // from scratch.
        viewModel.recordingEntityLiveData.observe(this) {
            format = it.format
            postType = it.type
            // The invite button is shown only for type 1 recordings.
            if (it.type == 1) {
                btnInviteFriendDuet.show()
            } else {
                btnInviteFriendDuet.hide()
            }
            // A null duration is shown as 0.
            txtDuration.text = StringHelper.formatDuration(it.duration?.toFloat() ?: 0f)
            viewModel.intLiveData.value = it.type

            // Segments are read only for type 1. If segments is null, duetSegmentsLiveData stays
            // unset, and the post button then falls back to postMessage.
            if (it.type == 1) {
                // Segments are stored as a JSON array; each element is parsed into a DuetSegment
                it.segments?.let { json ->
                    val items: ArrayList<Any>? =
                        GsonBuilder().create().fromJson(json, ArrayList<Any>().javaClass)
                    val segments = ArrayList<DuetSegment>()
                    items?.forEach { item ->
                        val segment: DuetSegment =
                            GsonBuilder().create().fromJson(item.toString(), DuetSegment::class.java)
                        segments.add(segment)
                    }
                    viewModel.duetSegmentsLiveData.value = segments
                }
            }
            // The placeholder is kept only for types other than 0, 1 and 2; type 2 always gets the
            // same fixed duet text.
            hintText = getString(R.string.text_message_post_placeholder)
            hintText = when (it.type) {
                0 -> getString(soloMessageIds.random())
                1 -> getString(duetMessageIds.random())
                2 -> getString(R.string.text_message_duet)
                else -> hintText
            }

            message.hint = hintText
            // Example: folderName "a1" and fileName "r" give recordingDir <recording dir>/a1 and
            // resizedPath <recording dir>/a1/r-resize plus the video suffix.
            thumbnailDir = "${FileUtils.getThumbnailDir(applicationContext)}/$folderName"
            recordingDir = "${FileUtils.getRecordingDir(applicationContext)}/$folderName"
            // The directory is created before any File below is built inside it.
            FileUtils.createDirectory(recordingDir)
            resizedPath = "$recordingDir/${fileName}-resize${FileFormat.VIDEO.suffix}"
            recordingFile =
                if (format == 1) File(
                    recordingDir, "$fileName${FileFormat.VIDEO.suffix}"
                ) else File(recordingDir, "$fileName${FileFormat.AUDIO.suffix}")

            if (format == 1 && postType == 1) {
                resizedFile = File(resizedPath)
            }

            val thumbPath = "${thumbnailDir}/thumbnail_$fileName.png"
            if (format == 1 && File(thumbPath).exists()) {
                thumbnailUri = Uri.parse(thumbPath)
            }
        }

        // The current user is parsed from JSON stored in preferences. Gson returns null for a null
        // string, so with no saved user the LiveData is null.
        viewModel.userLiveData.value = GsonBuilder().create().fromJson(
            PrefsHolder.preferences.getString("current_user", null), User::class.java
        )
        animateExit = false
        // Fires once the server has saved the recording. For a public duet with chosen users, the
        // invite carries comma-joined ids, for example users 5 and 9 give "5,9". Private duets
        // send no invites. The local files and entity are then removed whatever the outcome of the
        // invite.
        viewModel.savedRecordingLiveData.observe(this) {
            if (this.viewModel.recordingEntityLiveData.value?.type == 1) {
                if (privacy == 0) {
                    val users = this.viewModel.usersLiveData.value
                    if (users != null) {
                        val userIds =
                            users.map { user -> user.id.toString() } as ArrayList<String>
                        val data = HashMap<String, Any>()
                        data["recording_id"] = it.id
                        data["user_ids"] = userIds.joinToString(",")
                        viewModel.sendInviteDuet(data)
                    }
                }
            }

            cleanUpFiles(this)
            // The ToggleState(true) event is posted before the screen closes.
            EventBus.getDefault().post(ToggleState(true))
            this.showToast(R.string.message_recording_upload_success)
            finish()
        }

        // A failed upload ends the loading (the error dialog says why): the screen is given back.
        viewModel.isLoading.observe(this) { if (it == false) layoutPosting.hide() }

        // The overlay is shown before the file check, so a missing file leaves it visible while
        // the error toast shows.
        btnPost.setSingleClick {
            message.hideKeyboard()
            layoutPosting.show()
            if (::recordingFile.isInitialized && recordingFile.exists()) {
                this.viewModel.recordingEntityLiveData.value?.let { entity ->
                    if (entity.type == 1) {
                        val segments = this.viewModel.duetSegmentsLiveData.value
                        if (segments != null) {
                            val data = HashMap<String, String>()
                            data["segments"] = GsonBuilder().create().toJson(segments)
                            // A missing songId is sent as 0.
                            viewModel.createDuet(
                                this.viewModel.recordingEntityLiveData.value?.songId ?: 0, data
                            )
                            // Clearing old observers first keeps repeated taps from stacking
                            // several DuetObserver instances on the same LiveData.
                            viewModel.duetLiveData.removeObservers(this)
                            viewModel.duetLiveData.observe(this, DuetObserver(this))
                        } else {
                            postMessage()
                        }
                    } else {
                        postMessage()
                    }
                }
            } else {
                showToast(R.string.message_error)
            }
        }

        // The current privacy is passed to the fragment, and the tag is the one onBackPressed
        // looks up.
        btnPrivacy.setOnClickListener {
            message.clearFocus()
            message.hideKeyboard()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left)
            val privacyFragment = PrivacySettingFragment()
            val privacyFragmentBundle = Bundle()
            privacyFragmentBundle.putInt("privacy_id", privacy)
            privacyFragment.arguments = privacyFragmentBundle
            fragmentTransaction.replace(R.id.fragment, privacyFragment, "privacy_setting")
            fragmentTransaction.commit()
        }

        btnInviteFriendDuet.setOnClickListener {
            message.clearFocus()
            message.hideKeyboard()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left)
            val userInviteFragment = UserInviteFragment()
            userInviteFragment.arguments = Bundle()
            // The tag is the one onBackPressed looks up to close this fragment.
            fragmentTransaction.replace(R.id.fragment, userInviteFragment, "invite_friends")
            fragmentTransaction.commit()
        }

        // The picked image returns through the ImageList event handled by onImageEvent, not
        // through an activity result.
        thumbnail.setSingleClick {
            val intent = ImageActivity.newIntent(this, fromEditor = true)
            startActivityWithAnimation(intent)
        }

        // The keyboard is opened on the message field as soon as the screen is created.
        val inputMethodManager =
            message.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        message.requestFocus()
        inputMethodManager.showSoftInput(message, 0)
        // The adapter is attached only if the list has none yet.
        if (recyclerUsers?.adapter == null) {
            recyclerUsers?.adapter = usersAdapter
        }
        recyclerUsers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // PostListObserver receives each new invited-user list set by onUsersInvited.
        viewModel.usersLiveData.observe(this, PostListObserver(this))
    }

    /**
     * Pairs with the registration in onStart, so events stop only when the activity is destroyed,
     * not when it is stopped.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Cancelling leaves the current usersLiveData list unchanged.
     */
    override fun onInviteCanceled() {

    }

    /**
     * Replaces the whole list rather than adding to it; the same list is later read for duet
     * invites.
     */
    override fun onUsersInvited(users: ArrayList<User>) {
        viewModel.usersLiveData.value = users
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it closes open fragments and shows the
     * leave dialog the same way as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible again, and the isRegistered check
        // stops EventBus from registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }


    /**
     * Deletes the recording folder, the cache folder for folderName and the thumbnail folder, each
     * only if it exists, and then deletes the entity by its id.
     */
    fun cleanUpFiles(context: Activity) {
        val recordingFolder = File(recordingDir)
        if (recordingFolder.exists()) {
            recordingFolder.deleteRecursively()
        }
        val cacheFolder = File("${FileUtils.getCacheDir(context.applicationContext)}/${folderName}")
        if (cacheFolder.exists()) {
            cacheFolder.deleteRecursively()
        }
        val thumbnailFolder = File(thumbnailDir)
        if (thumbnailFolder.exists()) {
            thumbnailFolder.deleteRecursively()
        }
        viewModel.deleteRecording(recordingEntityId)
    }

    /**
     * Only 0 and 1 update the icon and label; any other id is stored but leaves the UI as it was.
     */
    override fun onPrivacyIdSelected(privacyId: Int) {
        privacy = privacyId
        when (privacyId) {
            0 -> {
                iconPrivacy.setImageResource(R.drawable.ic_public)
                txtPrivacy.text = getString(R.string.text_public)
            }
            1 -> {
                iconPrivacy.setImageResource(R.drawable.ic_lock)
                txtPrivacy.text = getString(R.string.text_private)
            }
        }
    }
}
