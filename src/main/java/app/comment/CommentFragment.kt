/*
 * Shows a paged, refreshable list of comments for one content item. It takes the item's id and
 * type from the fragment arguments and passes them to CommentViewModel. The host must implement
 * OnCommentInteractionListener, and the fragment holds that reference only between attach and
 * detach. Row actions go to CommentMenuLambda instances built with this fragment. Taps on a quoted
 * name come back through onIndexSelected, which opens that user's profile.
 */
package app.comment

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.cache.dao.getViewModel
import app.cache.dao.show
import app.callback.IndexListener
import app.callback.RefreshListener
import app.databinding.BaseListBinding
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseLoadMoreRefreshListFragment
import com.google.gson.Gson
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import unnamed.CommentMenuLambda

class CommentFragment : BaseLoadMoreRefreshListFragment<BaseListBinding, CommentViewModel, Comment>(), RefreshListener, IndexListener {

    interface OnCommentInteractionListener {
        /**
         * Comment click
         */
        fun onCommentClick(comment: Comment)

        /**
         * On Account click
         */
        fun onCommentAccountClick(comment: Comment)
    }

    var listener: OnCommentInteractionListener? = null

    override val layoutId: Int = R.layout.comment_fragment

    /**
     * LazyThreadSafetyMode.NONE requires that the first access comes from a single thread.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(CommentViewModel::class)
    }

    private val adapter by lazy {
        CommentAdapter(
            itemClickListener = CommentMenuLambda(0, this),
            likeClickListener = CommentMenuLambda(2, this),
            replyClickListener = CommentMenuLambda(1, this),
            viewCommentAccountListener = CommentMenuLambda(3, this),
            linkListener = this
        )
    }

    override fun createAdapter() = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCommentInteractionListener) {
            listener = context
        } else {
            // This fails at attach time, so a host without the interface never reaches the list.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onRefresh() {
        // A refresh request asks the view model for its next page through loadMore.
        viewModel.loadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when "contentId" is absent. getString yields null, which loadPage
            // then replaces with "r".
            viewModel.contentId.value = it.getInt("contentId")
            viewModel.contentType.value = it.getString("contentType")
        }
    }

    override fun onEmpty() {
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.show()
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.showMessage(
            R.drawable.ic_no_comment,
            R.string.message_comment_empty,
            null
        )
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onIndexSelected(id: Int) {
        // If no "current_user" is stored, Gson parses the null string to null, so the profile
        // opens for any id.
        val user = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        // Own profile is not opened from a comment link
        if (user == null || id != user.id) {
            navigateTo(ProfileActivity.createIntent(requireContext(), id))
        }
    }

}
