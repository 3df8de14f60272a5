/*
 * Abstract binding for a list screen with a header, a SwipeRefreshLayout, a RecyclerView, two
 * ProgressBars and an empty-state view, backed by a bindable paging view model. The constructor
 * receives sixteen views but keeps six: icon, loadingBar, progressBar, recyclerView, refreshLayout
 * and emptyView. The app bar, texts, logo, banner, toolbar and content layout are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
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
     * Typed with Object items, so the list element type of the model is not checked here.
     */
    @Bindable
    public BaseLoadMoreRefreshViewModel<Object> mViewModel;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, AppCompatImageView icon, TextView titleView, ConstraintLayout contentLayout, AppCompatImageView logoView, TextView subtitleView, TextView label, ProgressBar loadingBar, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, BackgroundMessageView bannerView, Toolbar toolbar, View emptyView, TextView descriptionView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        // emptyView is held as a plain View, so any view class can fill that slot.
        this.emptyView = emptyView;
    }
}
