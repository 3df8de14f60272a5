/*
 * A paged, refreshable list of duet invite recordings. newInstance puts the song, type, user and
 * profile flag into the arguments. onCreate copies them into the view model, whose page loads
 * build their query from them. Row clicks open the player, the singer's profile or the sing
 * screen. Joining first checks that someone is signed in and that the recording is not their own.
 */
package app.duet.invite

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.cache.dao.getViewModel
import app.cache.dao.limitRecordingsAround
import app.cache.dao.show
import app.cache.dao.showToast
import app.login.LoginFragment
import app.media.playback.UserPrefs
import app.databinding.BaseListBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import kotlinx.android.synthetic.main.duet_invite_fragment.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity

class DuetInviteFragment : BaseLoadMoreRefreshListFragment<BaseListBinding, DuetInviteViewModel, Recording>() {
    companion object {
        fun newInstance(
            songId: Int = 0,
            type: Int = 0,
            userId: Int = 0,
            forProfile: Boolean = false
        ): DuetInviteFragment {
            // The ids default to 0, and the view model leaves ids of 0 out of the query.
            return DuetInviteFragment().apply {
                val args = Bundle()
                args.putInt("song_id", songId)
                args.putInt("type", type)
                args.putInt("user_id", userId)
                args.putBoolean("for_profile", forProfile)
                arguments = args
            }
        }
    }

    @LayoutRes
    override val layoutId = R.layout.duet_invite_fragment
    /**
     * Unsynchronized lazy init, so it must be first read on the main thread.
     */
    override val viewModel: DuetInviteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DuetInviteViewModel::class)
    }

    /**
     * Built once, so every call to createAdapter returns this same instance.
     */
    private val adapter by lazy {
        // A row opens the player, its account the singer's profile, its join button the sing screen.
        DuetInviteAdapter(
            itemClickListener = { recording -> startActivity(PlayingActivity.newIntent(requireContext(), recording.id,
                recording.thumbnail, recording.format, recording.videoRatio, limitRecordingsAround(recording, viewModel.items.value))) },
            viewAccountClickListener = { recording -> startActivity(ProfileActivity.createIntent(requireContext(), recording.userId)) },
            joinDuetClickListener = { recording -> joinDuet(recording)
            }
        )
    }

    /** Joining sings the other part (type 2); it needs a signed-in user, and nobody joins their own duet. */
    private fun joinDuet(recording: Recording) {
        // Read fresh on each click, so a sign-in after the list loaded is seen.
        val user = UserPrefs.getCurrentUser()
        when {
            // With no user, and a host activity that is not a login listener, the click does
            // nothing.
            user == null -> if (activity is LoginFragment.OnFragmentInteractionListener)
                LoginFragment.newInstance(-1).show(requireActivity().supportFragmentManager, "LoginForm")
            // The user is known to be non-null from here on.
            user.id == recording.userId -> activity.showToast(R.string.message_not_support_self_duet)
            else -> startActivity(SingActivity.createIntent(requireContext(), recording.songId, 2, recording.id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the LiveData fields stay null and forProfile stays false.
        arguments?.let {
            viewModel.run {
                // Missing keys read as 0.
                type.value = it.getInt("type")
                songId.value = it.getInt("song_id")
                userId.value = it.getInt("user_id")
                forProfile = it.getBoolean("for_profile")
            }
        }
    }

    /**
     * An empty result shows an icon and message in the status view.
     */
    override fun onEmpty() {
        statusView?.show()
        statusView?.showMessage(R.drawable.ic_no_song, R.string.message_duet_invite_empty, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the lazy adapter, creating it on first use.
     */
    override fun createAdapter(): BaseListAdapter<Recording, out ViewDataBinding> {
        return adapter
    }

}
