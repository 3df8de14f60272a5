package app.wallet.billing

import c.n.b.e.b0.e.b
import com.google.android.material.tabs.TabLayout

object NoOpTabConfigurator : b {
    override fun a(tab: TabLayout.g, position: Int) {  }
}
