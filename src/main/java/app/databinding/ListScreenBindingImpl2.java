/*
 * Keeps a list screen's progress bars, scroll listener and refresh indicator in step with a
 * load-more view model. setVariable stores the model and raises bit 8, and onFieldChange raises
 * bit 1, 2 or 4 when a registered LiveData changes. executeBindings consumes the flags,
 * re-registers the three LiveData and updates only the views whose bits are set. Every read and
 * write of dirtyFlags locks on this.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import app.cache.dao.UiUtilsKt;

public class ListScreenBindingImpl2 extends ListScreenBinding2 {
    /**
     * Maps layout ids to their slots in the views array built by mapBindings; the eq view, for
     * example, lands at index 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBar, 5);
        viewIdMap.put(R.id.eq, 6);
        viewIdMap.put(R.id.toolbarLine, 7);
        viewIdMap.put(com.cgfay.media.R.id.container, 8);
        viewIdMap.put(R.id.statusView, 9);
    }

    // Bits 1, 2 and 4 mark the observed LiveData fields, 8 the view model, 16 a full rebind.
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 9 is the view model; any other id returns false.
        if (9 == variableId) {
            this.viewModel = (BaseLoadMoreRefreshViewModel) value;
            synchronized (this) { dirtyFlags |= 8L; }
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        return false;
    }

    public ListScreenBindingImpl2(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 10, null, viewIdMap));
    }

    private ListScreenBindingImpl2(DataBindingComponent bc, View root, Object[] views) {
        // Three local fields are reserved, one per observed LiveData; slots 5 to 9 come from
        // viewIdMap and the rest are positional.
        super(bc, root, 3,
                (AppBarLayout) views[5], (ConstraintLayout) views[8], (LottieAnimationView)
                views[6], (LinearLayout) views[0], (ProgressBar) views[3], (ProgressBar) views[4],
                (RecyclerView) views[2], (SwipeRefreshLayout) views[1], (BackgroundMessageView)
                views[9], (View) views[7]);
        contentLayout.setTag(null); loadingProgress.setTag(null); pagingProgress.setTag(null);
        recyclerView.setTag(null); refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this); invalidateAll();
    }

    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }

    /**
     * Bit 16 alone forces a full rebind, since every mask tested in executeBindings includes it.
     */
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 16L; } requestRebind(); }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field id 0 is the LiveData value itself; slot 0 is loadingMore, 1 is isLoading and 2
            // is loading.
            case 0: { MutableLiveData observable = (MutableLiveData) object; if (fieldId == 0) { synchronized (this) { dirtyFlags |= 1L; } return true; } return false; }
            case 1: { MutableLiveData observable = (MutableLiveData) object; if (fieldId == 0) { synchronized (this) { dirtyFlags |= 2L; } return true; } return false; }
            case 2: { MutableLiveData observable = (MutableLiveData) object; if (fieldId == 0) { synchronized (this) { dirtyFlags |= 4L; } return true; } return false; }
            default: return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags; int loadMore = 0, loading = 0; Boolean refreshing = null; EndlessScrollListener guard = null;
        // Snapshot and reset happen under one lock, so a change arriving mid-bind raises fresh
        // bits for the next pass instead of being lost.
        synchronized (this) { flags = dirtyFlags; dirtyFlags = 0; }
        BaseLoadMoreRefreshViewModel vm = viewModel;

        if ((0x1FL & flags) != 0) {
            // The scroll guard is re-read only on a new view model or a full rebind (0x18),
            // because it is a plain field that is not observed here.
            if ((flags & 0x18L) != 0 && vm != null) guard = vm.loadMoreGuard;
            if ((flags & 0x19L) != 0) {
                // Registering slot 0 moves the observer to the current model's LiveData, or drops
                // it when the model is null.
                LiveData<java.lang.Boolean> s = vm != null ? vm.loadingMore : null; updateLiveDataRegistration(0, s);
                // safeUnbox turns null into false; true then maps to View.VISIBLE (0) and false to
                // View.GONE (8), so loadingMore true shows loadingProgress.
                boolean b = ViewDataBinding.safeUnbox(s != null ? s.getValue() : null);
                if ((flags & 0x19L) != 0) flags |= b ? 64L : 32L;
                loadMore = b ? 0 : 8;
            }
            if ((flags & 0x1AL) != 0) {
                LiveData<java.lang.Boolean> s = vm != null ? vm.isLoading : null; updateLiveDataRegistration(1, s);
                boolean b = ViewDataBinding.safeUnbox(s != null ? s.getValue() : null);
                if ((flags & 0x1AL) != 0) flags |= b ? 256L : 128L;
                // isLoading true shows pagingProgress; false or null hides it with GONE.
                loading = b ? 0 : 8;
            }
            if ((flags & 0x1CL) != 0) {
                LiveData<java.lang.Boolean> s = vm != null ? vm.loading : null; updateLiveDataRegistration(2, s);
                // Left null when there is no model or no value, and customRefreshing receives that
                // null as is.
                if (s != null) refreshing = s.getValue();
            }
        }
        if ((flags & 0x19L) != 0) loadingProgress.setVisibility(loadMore);
        if ((flags & 0x1AL) != 0) pagingProgress.setVisibility(loading);
        if ((flags & 0x18L) != 0) UiUtilsKt.customScrollListener(recyclerView, guard);
        if ((flags & 0x1CL) != 0) UiUtilsKt.customRefreshing(refreshLayout, refreshing);
    }
}
