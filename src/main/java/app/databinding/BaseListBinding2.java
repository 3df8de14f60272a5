/*
 * Abstract binding base for a list screen. The constructor forwards the binding component, root
 * and observer slot count to ViewDataBinding and keeps the constraint layout, two progress bars
 * and the recycler view as final fields. The viewModel field holds a BaseLoadMoreRefreshViewModel
 * typed on Object and can be reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class BaseListBinding2 extends ViewDataBinding {

    public BaseListBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, ProgressBar progressBar, ProgressBar progressBar1, RecyclerView recyclerView, BackgroundMessageView backgroundMessageView) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.progressBar = progressBar;
        this.progressBar1 = progressBar1;
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar;
    public final ConstraintLayout constraintLayout;
    public BaseLoadMoreRefreshViewModel<Object> viewModel;
}
