/*
 * Abstract binding base for a paged, swipe-refreshable list screen. It holds typed handles to the
 * content layout, two progress bars, the recycler view, the refresh layout and a divider view. It
 * also holds a view-model slot that a concrete subclass fills in setVariable and reads while
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ProgressBar loadingProgress;

  public final ProgressBar pagingProgress;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final View dividerView;

  /**
   * Not final: it is replaced whenever the layout variable is set, so readers take a local copy
   * before using it.
   */
  public BaseLoadMoreRefreshViewModel<Object> viewModel;

  /**
   * The app bar, container, eq animation and status view are accepted but not kept; toolbarLine is
   * stored as dividerView.
   */
  public ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout container, LottieAnimationView eq,
      LinearLayout contentLayout, ProgressBar loadingProgress, ProgressBar pagingProgress,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView statusView,
      View toolbarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.pagingProgress = pagingProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.dividerView = toolbarLine;
  }
}
