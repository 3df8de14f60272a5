/*
 * Declares the view references shared by list screens: two progress bars, a recycler view, a
 * swipe-refresh layout and a footer view, plus a field for a paging view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListLayoutBinding extends ViewDataBinding {

  public final ProgressBar progressPrimary;
  public final ProgressBar progressSecondary;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final View footerView;

  /**
   * Nothing in this class assigns it, so it stays null after construction.
   */
  public BaseLoadMoreRefreshViewModel<Object> viewModel;

  /**
   * The app bar, coordinator, message view and toolbar arguments are accepted but not stored, so
   * only the five final view fields can be reached afterwards.
   */
  public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppBarLayout appBar, ConstraintLayout coordinator, ProgressBar progressPrimary,
                           ProgressBar progressSecondary, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                           BackgroundMessageView messageView, Toolbar toolbar, View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.footerView = footerView;
  }
}
