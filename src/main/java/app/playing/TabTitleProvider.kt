package app.playing

import com.google.android.material.tabs.TabLayout

class TabTitleProvider(private val tabTitles: Array<String>) : c.n.b.e.b0.e.b {

    override fun a(tab: TabLayout.g, position: Int) {
        // position must be inside tabTitles, or this throws ArrayIndexOutOfBoundsException.
        tab.b(tabTitles[position]);
    }

}
