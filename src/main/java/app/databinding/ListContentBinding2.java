package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListContentBinding2 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Set through setVariable in ListContentBindingImpl, which reads its isLoading, loadingMore
     * and loadMoreGuard.
     */
    @Bindable
    public BaseLoadMoreRefreshViewModel<Object> mViewModel;

    public ListContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ProgressBar loadingBar, ProgressBar progressBar, RecyclerView recyclerView, BackgroundMessageView bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingBar = loadingBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
