/*
 * Abstract binding base for a list screen that keeps the two progress bars, the RecyclerView, the
 * SwipeRefreshLayout and a background view as final fields, plus a public status view model slot.
 * It binds nothing itself; a subclass passes views already mapped from the layout, and the
 * constructor forwards component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import mtp.media.karaoke.ui.widgets.BackgroundMessageView;
import app.ui.base.BaseLoadMoreRefreshViewModel;

public abstract class BaseListBinding3 extends ViewDataBinding {


    public final ProgressBar loadingProgress;
    public final ProgressBar pageProgress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View backgroundView;
    /**
     * Not set by the constructor, so it starts as null; its items are typed as Object.
     */
    public BaseLoadMoreRefreshViewModel<Object> statusViewModel;

    public BaseListBinding3( Object bindingComponent,  View root, int localFieldCount,  AppBarLayout appBarLayout,  ConstraintLayout constraintLayout,  ProgressBar loadingProgress,  ProgressBar pageProgress,  RecyclerView recyclerView,  SwipeRefreshLayout refreshLayout,  BackgroundMessageView statusView,  Toolbar toolbar,  View backgroundView){
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.pageProgress = pageProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.backgroundView = backgroundView;
    }
}
