/*
 * Shows a grid of share channels for one recording and sends a tracking link through the channel
 * the user taps. newInstance packs the recording id, name, user and base link into arguments, and
 * onCreate reads them back and builds the Facebook and Messenger dialogs, each with its own
 * callback manager. Dialog results return through onActivityResult, which hands them to the
 * listeners, and only those listeners record a share in the view model. The intent, SMS and
 * clipboard channels never record a share.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getViewModel as createViewModel
import app.cache.dao.showToast
import app.databinding.ListBinding
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment
import app.util.DeviceUtils
import com.facebook.CallbackManager
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.share_fragment.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class ShareFragment : BaseFragment<ListBinding, ShareViewModel>() {

    override val layoutId: Int = R.layout.share_fragment

    /**
     * Public so the share listeners can read it when they report a successful share.
     */
    @JvmField
    var recordingId: Int = 0
    private var recordingName: String = ""
    private var recordingUser: String = ""
    private var facebookCallbackManager: CallbackManager? = null

    private var facebookShareDialog: ShareDialog? = null
    private var messengerCallbackManager: CallbackManager? = null

    private var messengerShareDialog: MessageDialog? = null
    /**
     * Stays null if the argument is missing, and then it is concatenated as-is at the start of the
     * link.
     */
    private var shareUrl: String? = null

    /**
     * Created on first access with no locking, which relies on the fragment touching it only from
     * the main thread.
     */
    override val viewModel: ShareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        createViewModel(ShareViewModel::class, null, null)
    }

    companion object {
        /**
         * The bundle keys written here must match the keys that onCreate reads.
         */
        fun newInstance(
            recordingId: Int,
            recordingName: String,
            recordingUSer: String,
            shareUrl: String
        ): ShareFragment {
            val fragment = ShareFragment()
            val bundle = Bundle().apply {
                putInt("recording_id", recordingId)
                putString("recording_name", recordingName)
                putString("recording_user", recordingUSer)
                putString("share_url", shareUrl)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each callback manager holds only the listener registered with its own dialog, so every
     * result is passed to both managers and each one handles only its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        messengerCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: id 0, empty name and user, and a null
        // link.
        if (arguments != null) {
            recordingId = requireArguments().getInt("recording_id")
            recordingName = requireArguments().getString("recording_name").toString()
            recordingUser = requireArguments().getString("recording_user").toString()
            shareUrl = requireArguments().getString("share_url")
        }
        // 90 and 91 are the request codes of the Facebook and Messenger dialogs
        facebookCallbackManager = CallbackManager.Factory.create()
        // The dialogs are built on the fragment, so their results come back to this fragment's
        // onActivityResult. Both are created here, so taps before onCreate would find null dialogs
        // and do nothing.
        facebookShareDialog = ShareDialog(this)
        facebookShareDialog?.registerCallback(
            facebookCallbackManager,
            FacebookShareListener(this),
            90
        )
        messengerCallbackManager = CallbackManager.Factory.create()
        messengerShareDialog = MessageDialog(this)
        messengerShareDialog?.registerCallback(
            messengerCallbackManager,
            MessengerShareListener(this),
            91
        )
    }

    /**
     * The link is rebuilt on every tap from the stored current user, as
     * "<shareUrl>?app=singalong&from_user_id=<uid>&lang=<lang>&region=<region>". Each channel then
     * appends its own share_type.
     */
    val adapter: ShareItemAdapter = ShareItemAdapter {
        // The stored current user is parsed from its saved JSON on every tap, so a user change is
        // picked up without reopening the screen. With uid 42, language "en" and region "US", the
        // Facebook branch ends the link with
        // "&from_user_id=42&lang=en&region=US&share_type=facebook".
        val url =
            (shareUrl + "?app=singalong&from_user_id=" + Gson().fromJson(
                PrefsHolder.preferences.getString("current_user", null),
                User::class.java
            )?.uid + "&lang=" + DeviceUtils.getLanguage() + "&region=" + DeviceUtils.getRegion())
        // The branches match the item ids from ShareViewModel.loadShares. The filler cell has id 0
        // and no branch, so tapping it does nothing.
        when (it.id) {
            1 -> {
                // Only the Facebook post gets a hashtag; the Messenger content is a bare link.
                val contentUrl = Uri.parse("$url&share_type=facebook")
                val linkContent = ShareLinkContent.Builder()
                    .setContentUrl(contentUrl)
                    .setShareHashtag(
                        ShareHashtag.Builder()
                            .setHashtag("#singalong")
                            .build()
                    )
                    .build()
                // The share counts only when FacebookShareListener.onSuccess runs after the dialog
                // returns.
                facebookShareDialog?.show(linkContent)
            }
            2 -> {
                val contentUrl = Uri.parse("$url&share_type=messenger")
                val linkContent = ShareLinkContent.Builder()
                    .setContentUrl(contentUrl)
                    .build()
                messengerShareDialog?.show(linkContent)
            }
            4 -> {
                // The recording name is formatted into the body resource, and the link follows it
                // after a single space.
                val body = String.format(getString(R.string.msg_share_body), recordingName)

                val text = "$body " + Uri.parse("$url&share_type=email")
                // A "mailto:" view intent with no address, so the user picks the recipient in the
                // mail app.
                val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.msg_share_subject, recordingUser)
                )
                emailIntent.putExtra(Intent.EXTRA_TEXT, text)

                startActivityWithAnimation(emailIntent)
            }
            5 -> {
                // Copy link is the only branch that confirms with a toast and then calls
                // dismissShareDialog; the other branches leave the screen open.
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, "$url&share_type=copylink")
                clipboard.setPrimaryClip(clip)
                activity.showToast(R.string.msg_copy_link)
                dismissShareDialog()
            }
            6 -> {
                val body = String.format(getString(R.string.msg_share_body), recordingName)

                val text = "$body " + Uri.parse("$url&share_type=more")
                val shareIntent = Intent()

                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.msg_share_subject, recordingUser)
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                // The plain-text type lets any app that accepts text appear in the chooser.
                shareIntent.type = "text/plain"

                startActivityWithAnimation(
                    Intent.createChooser(
                        shareIntent,
                        getText(R.string.send_recording_link_to)
                    )
                )
            }
            3 -> {
                val body = String.format(getString(R.string.msg_share_body), recordingName)

                // Same body and link as email and "more", but tagged with share_type=message.
                val text = "$body $url&share_type=message"
                val smsVIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"))
                smsVIntent.type = "vnd.android-dir/mms-sms"
                // The prefilled SMS text goes in the "sms_body" extra, not EXTRA_TEXT.
                smsVIntent.putExtra("sms_body", text)
                startActivityWithAnimation(smsVIntent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData gives its latest value to a new observer, so the list shows whether loading
        // ends before or after the observe call below.
        viewModel.loadShares()
        recyclerViewShare.setHasFixedSize(true)
        recyclerViewShare.adapter = adapter
        // Two rows laid out horizontally fill the grid column by column, so consecutive list items
        // stack in pairs: Facebook above copy link, then Messenger above more, and so on.
        recyclerViewShare.layoutManager =
            GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        // The observer is tied to the view lifecycle, so it stops with the view and is added again
        // when a new view is created.
        viewModel.shares.observe(viewLifecycleOwner, ShareListObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
