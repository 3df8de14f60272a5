/*
 * Labels each tab with the title at its position; a position past the array's end throws
 * IndexOutOfBoundsException.
 */
package app.playing

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleProvider(private val tabTitles: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position];
    }

}
