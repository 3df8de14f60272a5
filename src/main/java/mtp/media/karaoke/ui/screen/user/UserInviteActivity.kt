/*
 * Hosts a UserInviteFragment and turns its results into a duet invite for the recording id taken
 * from the intent. The fragment reports back through UserInviteListener: a cancel closes the
 * screen, and a list of users becomes one sendInviteDuet call on SingViewModel. Every finish plays
 * a slide-out animation.
 */
package mtp.media.karaoke.ui.screen.user

import android.os.Bundle
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.showToast
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import app.sing.async.SingViewModel
import app.ui.user.UserInviteFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserInviteActivity : BaseActivity<androidx.databinding.ViewDataBinding, SingViewModel>(), UserInviteFragment.UserInviteListener {
    override fun getLayoutId(): Int {
        return R.layout.user_invite_activity
    }

    /**
     * Stays 0 until onCreate reads the "recording_id" extra; a value of 0 blocks all invites.
     */
    private var recordingId = 0

    override val viewModel: SingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SingViewModel::class, null, null)
    }


    var inviteFragment: UserInviteFragment? = null

    override fun onInviteCanceled() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Placed after super.finish, so it also covers exits through back or cancel.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onUsersInvited(users: ArrayList<User>) {
        // Nothing is sent and no toast appears when there is no recording id or no users were
        // chosen.
        if (recordingId > 0 && users.size > 0) {
            val ids = users.map { user ->
                user.id.toString()
            }

            val params = HashMap<String, Any>()
            params["recording_id"] = recordingId
            // Ids are joined with commas, so users 3 and 7 give "3,7".
            params["user_ids"] = ids.joinToString(",")

            viewModel.sendInviteDuet(params)

            // The success toast follows the call directly.
            showToast(R.string.msg_invite_duet_success)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeStatusBarTransparent()

        recordingId = intent.getIntExtra("recording_id", 0)

        // A fragment already registered under this tag, such as one restored by the fragment
        // manager, is reused instead of building a new one.
        inviteFragment = supportFragmentManager.findFragmentByTag(
            "UserInviteFragment_"
        ) as UserInviteFragment?

        if (inviteFragment == null) {
            inviteFragment = UserInviteFragment()
            val arguments = Bundle()
            // A new fragment gets an empty argument bundle.
            inviteFragment!!.arguments = arguments
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The same tag is used again, so the lookup above finds this fragment next time.
        transaction.replace(R.id.fragment_container, inviteFragment!!, "UserInviteFragment_")
        transaction.commit()
    }
}
