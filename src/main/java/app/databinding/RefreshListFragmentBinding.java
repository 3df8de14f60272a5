/*
 * Base for the refreshable list layout bound by RefreshListFragmentBindingImpl. It keeps the root
 * layout, both progress bars and the RecyclerView, while the statusView argument is accepted and
 * dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class RefreshListFragmentBinding extends ViewDataBinding {

    /**
     * RefreshListFragmentBindingImpl writes this field in setVariable and reads its loadingMore,
     * isLoading and loadMoreGuard members in executeBindings.
     */
    public BaseLoadMoreRefreshViewModel<Object> viewModel;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final ProgressBar loadMoreProgressBar;
    public final RecyclerView recyclerView;

    public RefreshListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ProgressBar progressBar
        , ProgressBar loadMoreProgressBar
        , RecyclerView recyclerView
        , BackgroundMessageView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.recyclerView = recyclerView;
    }
}
