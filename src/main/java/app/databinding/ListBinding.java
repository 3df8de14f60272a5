/*
 * Abstract binding for a list screen with a root layout, two progress bars and a RecyclerView,
 * driven by a BaseLoadMoreRefreshViewModel held in mViewModel. Concrete subclasses pass the mapped
 * views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.ui.widgets.BackgroundMessageView;
import app.ui.base.BaseLoadMoreRefreshViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public BaseLoadMoreRefreshViewModel<Object> mViewModel;
    public final ConstraintLayout rootLayout;
    public final ProgressBar loadingBar;
    public final ProgressBar refreshBar;
    public final RecyclerView recyclerView;

    /**
     * The status view argument is accepted but not kept in a field. The four stored views are
     * final, so they are fixed once the binding is built.
     */
    public ListBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ProgressBar loadingBar
        , ProgressBar refreshBar
        , RecyclerView recyclerView
        , BackgroundMessageView statusView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;
        this.recyclerView = recyclerView;
    }
}
