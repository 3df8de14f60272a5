/*
 * Abstract data-binding holder for a list screen. The constructor receives each bound view of the
 * layout and keeps the two progress bars, the recycler, the swipe-refresh container and the
 * toolbar line as public final fields. The app bar, container, status view and toolbar are passed
 * in but not stored.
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

public abstract class ActivityListBinding extends ViewDataBinding {
   /**
    * This is the view model the subclass reads each time it pushes state into the views. It is
    * assigned through setVariable.
    */
   public BaseLoadMoreRefreshViewModel<Object> mViewModel;
   public final ProgressBar progressBar;
   public final ProgressBar progressBarRefresh;
   public final RecyclerView recyclerView;
   public final SwipeRefreshLayout swipeRefreshLayout;
   public final View toolbarLine;

   public ActivityListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ConstraintLayout container, ProgressBar progressBar, ProgressBar progressBarRefresh, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, BackgroundMessageView statusView, Toolbar toolbar, View toolbarLine) {
      super(bindingComponent, root, localFieldCount);
      this.progressBar = progressBar;
      this.progressBarRefresh = progressBarRefresh;
      this.recyclerView = recyclerView;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.toolbarLine = toolbarLine;
   }
}
