/*
 * Declares the views and the view model slot for a refreshable list layout with a main progress
 * bar, a load-more progress bar and a RecyclerView. It has the same members as
 * RefreshListFragmentBinding, and the statusView argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    /**
     * No setter or rebind logic exists in this class, so assigning the field does not by itself
     * change any view.
     */
    public BaseLoadMoreRefreshViewModel<Object> viewModel;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final ProgressBar loadMoreProgressBar;
    public final RecyclerView recyclerView;

    public RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount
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
