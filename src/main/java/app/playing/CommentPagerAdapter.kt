/*
 * Supplies a single comments page to the pager. Position 0 builds a CommentFragment whose
 * arguments carry the content id and type, and any other position throws AssertionError.
 */
package app.playing

import android.os.Bundle
import app.comment.CommentFragment
import app.ui.fragment.BaseFragmentAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class CommentPagerAdapter(
    activity: FragmentActivity,
    private val contentId: Int,
    private val contentType: String
) : BaseFragmentAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment: Fragment = CommentFragment()
                val bundle = Bundle()
                // Arguments are set before the fragment is returned, so the fragment framework
                // keeps them if the fragment is recreated from saved state.
                bundle.putInt("contentId", contentId)
                bundle.putString("contentType", contentType)
                fragment.arguments = bundle
                fragment
            }
            else -> throw AssertionError("Page $position is out of CommentPagerAdapter bounds")
        }
    }

    /**
     * Keep this equal to the positions createFragment accepts, since any other position throws AssertionError.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
