/*
 * Pager adapter over fragments and titles that addFragment appends in pairs, so index i of both
 * lists describes one page. getItemPosition always returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager recreate every page.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListAdapter(fragmentManager: FragmentManager) :
  FragmentStatePagerAdapter(fragmentManager) {

  private val fragments = ArrayList<Fragment>()
  private val titles = ArrayList<String>()

  override fun getCount(): Int {
    return fragments.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return titles[position]
  }

  override fun getItem(position: Int): Fragment {
    return fragments[position]
  }

  fun addFragment(fragment: Fragment, title: String) {
    fragments.add(fragment)
    titles.add(title)
  }

  override fun getItemPosition(`object`: Any): Int {
    return POSITION_NONE
  }
}
