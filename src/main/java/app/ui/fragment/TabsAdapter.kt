/*
 * Pages through a fixed tab list, building each page by calling that tab's factory with its
 * arguments on every createFragment call.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TabsAdapter(
  val tabs: List<TabData>,
  activity: FragmentActivity
) : BaseFragmentAdapter(activity) {

  override fun getItemCount(): Int {
    return tabs.size
  }

  override fun createFragment(position: Int): Fragment {
    val tab: TabData = tabs[position]
    return tab.fragment.invoke(tab.arguments)
  }
}
