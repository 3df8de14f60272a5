package app.ui.fragment;

import java.util.ArrayList;
import java.util.List;

import z0.o.c.e0;
import z0.o.c.m;
import z0.o.c.z;

public class TabPagerAdapter extends e0 {

  /**
   * fragments and titles are parallel: c counts fragments, and e needs a title at each of those
   * positions.
   */
  public final List<m> fragments = new ArrayList<>();
  public final List<String> titles = new ArrayList<>();

  public TabPagerAdapter(final z fm) {
    super(fm);
  }

  @Override
  public int c() {
    return this.fragments.size();
  }

  @Override
  public CharSequence e(final int position) {
    return this.titles.get(position);
  }

  @Override
  public m l(final int position) {
    return this.fragments.get(position);
  }
}
