/*
 * Abstract binding base for a simple toolbar layout; of all the views its constructor receives, it
 * keeps only toolbarLine, exposed as dividerView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SimpleToolbarBinding extends ViewDataBinding {
  public final View dividerView;

  /**
   * Every view argument except toolbarLine is dropped, so a subclass must hold its own reference
   * to anything else it needs.
   */
  public SimpleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionCount, AppBarLayout appBar, TextView backButton, TextView container,
      TextView divider, TextView menu, TextView leftMenu, TextView rightMenu,
      TextView rightSecondMenu, TextView tab, TextView title, RelativeLayout textView, TextView tvVolume,
      TextView tvVolumeRequire, Toolbar toolbar, View toolbarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = toolbarLine;
  }
}
