/*
 * Pager adapter that inflates one tip_item view for each string resource id in tipIds and shows
 * that string in its tip_string text view. instantiateItem adds the view to the container and
 * returns it as the page key. isViewFromObject compares that key by identity, and destroyItem
 * removes it.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mtp.media.karaoke.R;

public class TipPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
  public Context context;
  public int[] tipIds;

  public TipPagerAdapter(final Context context, final int[] tipIds) {
    this.context = context;
    this.tipIds = tipIds;
  }

  /**
   * object is the view returned by instantiateItem, so the root of tip_item must be a LinearLayout
   * or this cast throws.
   */
  @Override
  public void destroyItem(final ViewGroup container, final int position, final Object object) {
    container.removeView((LinearLayout) object);
  }

  @Override
  public int getCount() {
    return this.tipIds.length;
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    final LayoutInflater inflater = LayoutInflater.from(this.context);
    final View view = inflater.inflate(R.layout.tip_item, container, false);
    final TextView tipString = view.findViewById(R.id.tip_string);
    // setText with an int treats the value as a string resource id, so an entry with no matching
    // resource throws.
    tipString.setText(this.tipIds[position]);
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(final View view, final Object object) {
    return (view == (LinearLayout) object);
  }
}
