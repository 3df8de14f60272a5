/*
 * Builds the profile pager's pages. Positions 0 and 1 are ProfileRecordingFragment instances that
 * differ only in their "kind" argument, and position 2 depends on userId. refreshFragments visits
 * each index below pageCount and forwards a refresh to pages that implement RefreshListener.
 */
package app.profile.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.RefreshListener
import app.image.viewer.ImageFragment
import app.profile.draft.DraftFragment
import app.ui.fragment.BaseFragmentAdapter

class CommentPagerAdapter(
    activity: FragmentActivity,
    val userId: Int = 0,
    val pageCount: Int = 3
) : BaseFragmentAdapter(activity) {

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            val fragment = ProfileRecordingFragment()
            val bundle = Bundle()
            bundle.putInt("kind", 3)
            bundle.putInt("user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
        if (position == 1) {
            val fragment = ProfileRecordingFragment()
            val bundle = Bundle()
            bundle.putInt("kind", 6)
            bundle.putInt("user_id", userId)
            fragment.arguments = bundle
            return fragment
        } else if (position == 2) {
            // With the default userId 0 this page shows drafts; with userId 42 it is an
            // ImageFragment given user_id 42.
            if (userId > 0) {
                val fragment = ImageFragment()
                val bundle = Bundle()
                bundle.putInt("user_id", userId)
                fragment.arguments = bundle
                return fragment
            }
            return DraftFragment()
        } else {
            // Position 3 is only requested when pageCount is at least 4; any other position
            // throws.
            if (position == 3) {
                val fragment = ImageFragment()
                val bundle = Bundle()
                bundle.putInt("user_id", userId)
                fragment.arguments = bundle
                return fragment
            }
            throw AssertionError("Page $position is out of CommentPagerAdapter bounds")
        }
    }

    fun refreshFragments() {
        val toIndex = pageCount
        for (i in 0 until toIndex) {
            // The is-check is false for null and for pages without RefreshListener, so those pages
            // are skipped.
            val fragment = getFragment(i)
            if (fragment is RefreshListener) {
                fragment.onRefresh()
            }
        }
    }
}
