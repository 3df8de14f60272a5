package app.selrovex

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabConfigStrategy : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Tab text is set in SelrovexFragment after attach.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // no-op
    }
}
