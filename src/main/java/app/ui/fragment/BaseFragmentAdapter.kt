/*
 * Extends FragmentStateAdapter with lookup of an already-created page fragment by its "f"+id tag;
 * position works as the id only while getItemId keeps its default.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentAdapter(private val activity: FragmentActivity) :
  FragmentStateAdapter(activity) {

  fun getFragment(position: Int): Fragment? {
    return activity.supportFragmentManager.findFragmentByTag("f${position.toLong()}")
  }
}
