/*
 * Tab setup strategy that changes nothing, so the caller must add tab labels itself.
 */
package app.feed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object EmptyTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        //do nothing
    }
}
