/*
 * Holds the header and tab-pager views of a collapsing-toolbar detail screen, plus a field for a
 * SongDetailViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.songdetail.SongDetailViewModel;

public abstract class TabbedPagerBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinator;
  public final View gradientView;
  public final AppCompatImageView backButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView countText;
  public final AppCompatImageView shareButton;
  public final View divider;
  public final TextView footerText;

  /**
   * Nothing in this class assigns it, so it stays null after construction.
   */
  public SongDetailViewModel contentBinding;

  /**
   * Twenty views are passed in, but only nine are kept as fields: the coordinator, the gradient
   * view, the back and share buttons, the title, subtitle and count texts, the divider and the
   * footer text. The app bar, pager, tab layout, toolbar and the other header views cannot be
   * reached through this class afterwards.
   */
  public TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppBarLayout appBar, ImageView profileAvatar, ImageView profilePrimary,
                            TextView profileText, CollapsingToolbarLayout collapseView, CoordinatorLayout coordinator,
                            View gradientView, ConstraintLayout headerView, AppCompatImageView backButton,
                            ViewPager2 listPager, TextView titleText, LinearLayout toolbarIcons, RelativeLayout toolbarLayout,
                            TextView subtitleText, TextView countText, TabLayout tabLayout, AppCompatImageView shareButton,
                            Toolbar toolbar, View divider, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.gradientView = gradientView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.shareButton = shareButton;
    this.divider = divider;
    this.footerText = footerText;
  }
}
