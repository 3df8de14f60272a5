/*
 * Declares the abstract base for a list content binding, with a root ConstraintLayout, two
 * progress bars and the RecyclerView as final fields, plus a public view model field. The
 * constructor passes the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ListContentBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final ProgressBar progressPrimary;
    public final ProgressBar progressSecondary;
    public final RecyclerView recyclerList;

    /**
     * Typed with Object items; it is assigned directly, with no change notification from this
     * class.
     */
    public BaseLoadMoreRefreshViewModel<Object> viewModel;

    public ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout layoutRoot, ProgressBar progressPrimary, ProgressBar progressSecondary, RecyclerView recyclerList, BackgroundMessageView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.progressPrimary = progressPrimary;
        this.progressSecondary = progressSecondary;
        this.recyclerList = recyclerList;
    }
}
