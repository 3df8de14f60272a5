/*
 * Abstract data-binding base for a list layout. It keeps final references to the root
 * ConstraintLayout, two ProgressBars, a RecyclerView and a SwipeRefreshLayout, each handed in once
 * by a subclass constructor. It also has a mutable pendingModel variable typed as
 * BaseLoadMoreRefreshViewModel of Object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ProgressBar loadingProgress;
    public final android.widget.ProgressBar loadingForFirst;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    public app.ui.base.BaseLoadMoreRefreshViewModel<Object> pendingModel;


    /**
     * Runs the ViewDataBinding constructor with bindingComponent, root and an unchanged
     * localBindingConfig, then stores each view reference in its final field.
     */
    public BaseListBinding(Object bindingComponent, View root, int localBindingConfig
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ProgressBar loadingProgress
        , android.widget.ProgressBar loadingForFirst
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , mtp.media.karaoke.ui.widgets.BackgroundMessageView topMsg
        ) {
        super(bindingComponent, root, localBindingConfig);
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.loadingForFirst = loadingForFirst;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
