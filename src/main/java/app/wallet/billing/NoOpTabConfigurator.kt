/*
 * A tab configuration strategy whose onConfigureTab leaves every tab exactly as the mediator
 * created it.
 */
package app.wallet.billing

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {  }
}
