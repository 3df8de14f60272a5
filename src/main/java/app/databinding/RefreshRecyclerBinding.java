/*
 * Base binding for a refreshable recycler screen with a toolbar. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding. It keeps the two
 * progress bars, the recycler view, the swipe-refresh layout and the toolbar line as public
 * fields. The viewModel field holds a BaseLoadMoreRefreshViewModel for a subclass to read.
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

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    // views
    public final ProgressBar progressBar;
    public final ProgressBar secondProgressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View toolbarLine;

    // variables
    public BaseLoadMoreRefreshViewModel<Object> viewModel;

    /**
     * Subclasses pass their cast views in this parameter order, so reordering the parameters means
     * reordering every caller's casts.
     */
    public RefreshRecyclerBinding(Object bindingComponent, View view, int localFieldCount
            , AppBarLayout appBar
            , ConstraintLayout container
            , ProgressBar progressBar
            , ProgressBar secondProgressBar
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshrefreshLayout
            , BackgroundMessageView statusView
            , Toolbar toolbar
            , View toolbarLinetoolbarLine
    ) {


        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBar;
        this.secondProgressBar = secondProgressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshrefreshLayout;
        this.toolbarLine = toolbarLinetoolbarLine;
    }
}
