/*
 * Abstract binding base for a list screen with a toolbar, swipe refresh and two progress bars. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding. It
 * keeps final references to the two progress bars, the RecyclerView, the SwipeRefreshLayout and
 * the toolbar divider view.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    /**
     * Layout variable typed with Object items; a subclass reads its LiveData when binding.
     */
    public BaseLoadMoreRefreshViewModel<Object> viewModel;
    public final ProgressBar progressLoading;
    public final ProgressBar progressBottom;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View toolbarLine;

    /**
     * Twelve views arrive by position; the ProgressBar pair and the TextView pair share types, so
     * only this order tells them apart.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ExtendedFloatingActionButton btnAddImage, TextView btnEdit
        , ConstraintLayout container, ProgressBar progressLoading, ProgressBar progressBottom
        , RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout
        , BackgroundMessageView statusView, Toolbar toolbar, View toolbarLine, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLoading = progressLoading;
        this.progressBottom = progressBottom;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarLine = toolbarLine;
    }
}
