/*
 * Labels the song detail tabs by page position: all, monthly, then waiting duet. Any other
 * position throws, so the pager attached through TabLayoutMediator must have exactly three pages.
 */
package app.ui.songdetail

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity

class SongDetailTabConfigurator(
    private val activity: SongDetailActivity
) : TabLayoutMediator.TabConfigurationStrategy {
    
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 3 or higher throws IllegalArgumentException while the mediator builds the tabs.
        tab.text = when (position) {
            0 -> activity.getString(R.string.title_all)
            1 -> activity.getString(R.string.title_monthly)
            2 -> activity.getString(R.string.title_waiting_duet)
            else -> throw IllegalArgumentException("Unknown page index: $position")
        }
    }
}
