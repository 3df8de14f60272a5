/*
 * Sets tab titles in the same page order that CommentPagerAdapter builds: recordings, waiting
 * duets, then images or drafts, and images at index 3.
 */
package app.profile.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mtp.media.karaoke.R

class TabTitleProvider(val fragment: ProfileFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = fragment.getString(R.string.title_recording)
            1 -> tab.text = fragment.getString(R.string.title_waiting_duet)
            // This test must match the adapter's userId > 0 check, or the third title won't fit
            // its page. For example, userViewId 0 gives the draft title.
            2 -> if (fragment.userViewId > 0) {
                tab.text = fragment.getString(R.string.txt_image)
            } else {
                tab.text = fragment.getString(R.string.txt_draft_tab)
            }
            3 -> tab.text = fragment.getString(R.string.txt_image)
            else -> throw IllegalArgumentException("Unknown page index: $position")
        }
    }
}
