/*
 * Abstract binding for a pull-to-refresh list screen with a SwipeRefreshLayout, a RecyclerView,
 * two ProgressBars and an empty-state view, backed by a bindable paging view model. The
 * constructor receives eleven views and keeps five. The app bar, title, content layout, banner,
 * toolbar and description are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class RefreshListBinding4 extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final View emptyView;

    /**
     * Typed with Object items, so this class does not constrain the element type of the model's
     * list.
     */
    @Bindable
    public BaseLoadMoreRefreshViewModel<Object> mViewModel;

    public RefreshListBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, TextView titleView, ConstraintLayout contentLayout, ProgressBar loadingBar, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView bannerView, Toolbar toolbar, View emptyView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
}
