/*
 * Base binding for a refreshable list screen with an app bar. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding. It keeps the two progress
 * bars, the swipe-refresh layout, the recycler view and the toolbar line as public fields. The
 * viewModel field holds the BaseLoadMoreRefreshViewModel that RefreshListBindingImpl reads to
 * drive those views.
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

public abstract class RefreshListBinding6 extends ViewDataBinding {

    // views
    public final ProgressBar progressBar;
    public final ProgressBar secondProgressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final View toolbarLine;

    // variables
    public BaseLoadMoreRefreshViewModel<Object> viewModel;

    /**
     * RefreshListBindingImpl passes its cast views in this parameter order, so any change to the
     * order must be matched there.
     */
    public RefreshListBinding6(Object bindingComponent
            , View view
            , int localFieldCount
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
        this.swipeRefresh = swipeRefreshrefreshLayout;
        this.recyclerView= recyclerView;
        this.toolbarLine = toolbarLinetoolbarLine;
    }
}
