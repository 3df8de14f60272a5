/*
 * A tab strategy that leaves each tab as created, with no text or icon set.
 */
package app.duet.create

import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout

object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
