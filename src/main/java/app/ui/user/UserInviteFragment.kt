/*
 * Presents a refreshable, paged list of users to invite, and reports the chosen users or a cancel
 * to the hosting activity. The host must implement UserInviteListener. Any earlier selection is
 * restored from the activity-scoped SingViewModel. That same list instance is shared by the
 * adapter, the fragment and SingViewModel, so toggles change it in place. The invite button shows
 * the count and refuses an empty selection.
 */
package app.ui.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setSingleClick
import app.cache.dao.setMarginTop
import app.sing.async.SingViewModel
import app.ui.base.BaseLoadMoreRefreshListFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserInviteFragment : BaseLoadMoreRefreshListFragment<androidx.databinding.ViewDataBinding, UserViewModel, User>() {
    
    interface UserInviteListener {
        fun onUsersInvited(users: ArrayList<User>)
        fun onInviteCanceled()
    }
    
    /**
     * Set in onAttach and cleared in onDetach, so callbacks after detach are dropped.
     */
    private var listener: UserInviteListener? = null
    
    override val layoutId: Int = R.layout.user_invite_fragment
    private val parentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(UserViewModel::class, null, null)
    }
    // Shared with the hosting activity
    private val singViewModel: SingViewModel by viewModels({ requireActivity() })
    /**
     * The callback writes btnInvite, which is lateinit; it is only reached by row taps, which
     * happen after onViewCreated assigns it. The label reads as the invite text followed by the
     * count in parentheses.
     */
    private val adapter by lazy {
        UserInviteAdapter { users ->
            selectedUsers = users
            btnInvite.text = "${getString(R.string.text_invite)}(${users.size})"
        }
    }
    private lateinit var toolbar: Toolbar
    private lateinit var btnInvite: TextView
    private var selectedUsers: ArrayList<User> = ArrayList()
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement UserInviteListener makes attach throw.
        if (context is UserInviteListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener"
            )
        }
    }
    
    override val viewModel get() = parentViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentViewModel.tabType.value = 2
        // createAdapter returns the same lazy adapter the list uses, so the restored selection is
        // the one rows are drawn with.
        singViewModel.usersLiveData.value?.let {
            (createAdapter() as UserInviteAdapter).selectedUsers = it
            selectedUsers = it
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.makeStatusBarTransparent()
        // The top margin equals the status bar height, so the toolbar sits below the transparent
        // status bar.
        toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setMarginTop(requireActivity().getStatusBarHeight())
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Cancel is reported before the back navigation.
        toolbar.setNavigationOnClickListener {
            listener?.onInviteCanceled()
            (activity as AppCompatActivity?)?.onBackPressed()
        }
        btnInvite = requireView().findViewById<TextView>(R.id.btnInvite)!!
        btnInvite.setSingleClick({
            // At least one user must be chosen; otherwise a toast is shown and the screen stays.
            if (selectedUsers.size > 0) {
                listener?.onUsersInvited(selectedUsers)
                (activity as AppCompatActivity?)?.onBackPressed()
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.message_require_choose_friends),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    
    /**
     * Always the one lazy instance, so every caller gets the same adapter and selection.
     */
    override fun createAdapter() = adapter
    
    companion object
}
