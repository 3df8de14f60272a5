package app.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

  /**
   * fragments and titles are parallel: getCount counts fragments, and getPageTitle needs a title
   * at each of those positions.
   */
  public final List<Fragment> fragments = new ArrayList<>();
  public final List<String> titles = new ArrayList<>();

  public TabPagerAdapter(final FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    return this.titles.get(position);
  }

  @Override
  public Fragment getItem(final int position) {
    return this.fragments.get(position);
  }
}
