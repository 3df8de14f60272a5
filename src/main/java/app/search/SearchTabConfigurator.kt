/*
 * Titles the search tabs, song for position 0 and member for position 1, which matches
 * SearchPagerAdapter's SONG and USER pages.
 */
package app.search

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.search.SearchActivity

class SearchTabConfigurator(private val activity: SearchActivity) :
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * TabLayoutMediator calls this once per tab, so a third page would throw.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> activity.getString(R.string.title_song)
            1 -> activity.getString(R.string.title_member)
            else -> throw IllegalArgumentException("Unknown page index: $position")
        }
    }
}
