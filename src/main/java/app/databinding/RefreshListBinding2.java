/*
 * Abstract base for a list layout binding that holds the container, two progress bars, the
 * RecyclerView and the SwipeRefreshLayout as final fields, plus a public viewModel for subclasses
 * to fill. The constructor passes the local field count to ViewDataBinding and stores each view.
 * progressBar comes before loadMoreProgress in the parameter list, unlike the field order, so
 * callers must pass the two bars in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  public final ConstraintLayout containerLayout;

  public final ProgressBar loadMoreProgress;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * The constructor does not set this field, so it stays null until it is assigned.
   */
  public BaseLoadMoreRefreshViewModel<Object> viewModel;

  public RefreshListBinding2(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout containerLayout, ProgressBar progressBar, ProgressBar loadMoreProgress,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      BackgroundMessageView statusView) {
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.loadMoreProgress = loadMoreProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
