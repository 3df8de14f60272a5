package app.duet.create

import c.n.b.e.b0.e
import com.google.android.material.tabs.TabLayout

/**
 * Leaves every tab unchanged; the position is ignored.
 */
object NoOpTabConfigurator : e.b {
    override fun a(tab: TabLayout.g, position: Int) {
    }
}
