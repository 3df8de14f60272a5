/*
 * Binds an invite list screen to a BaseLoadMoreRefreshViewModel. setVariable stores the view model
 * and marks bit 0x8, and LiveData changes reach onFieldChange, which marks 0x1, 0x2 or 0x4.
 * executeBindings takes and clears those bits under the object lock and re-registers observers for
 * the LiveData it reads. It then updates only the views whose bits are set: two progress bars'
 * visibility, the RecyclerView's scroll listener and the SwipeRefreshLayout's refreshing state.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.cache.dao.UiUtilsKt;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class InviteBinding extends RefreshListBinding4 {

    /**
     * Maps layout ids to slots 5 to 11 of the array that mapBindings fills. Slots 0 to 4 are not
     * listed; they are the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // dirty flags: 0x1 loadingMore, 0x2 isLoading, 0x4 loading, 0x8 viewModel, 0x10 invalidate all
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.appBar, 5);
        viewIndexMap.put(R.id.toolbar, 6);
        viewIndexMap.put(R.id.toolbarTitle, 7);
        viewIndexMap.put(R.id.btnInvite, 8);
        viewIndexMap.put(R.id.toolbarLine, 9);
        viewIndexMap.put(com.cgfay.media.R.id.container, 10);
        viewIndexMap.put(R.id.statusView, 11);
    }

    public InviteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, ids 0 to 2, one for each LiveData
        // registered in executeBindings. Slot 0 is not passed up; it becomes rootLayout here.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[5], (TextView) bindings[8],
                (ConstraintLayout) bindings[10], (ProgressBar) bindings[1], (ProgressBar) bindings[4],
                (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (BackgroundMessageView) bindings[11],
                (Toolbar) bindings[6], (View) bindings[9], (TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first pass runs every block even with no view model. Then both bars are GONE, and
        // the scroll listener and refreshing state receive null.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        Boolean loadingValueLoading = null;
        Boolean loadingMoreValueLoadingMore = null;
        Boolean isLoadingValue = null;
        EndlessScrollListener guardValue = null;
        int loadingBarVisibleGone = 0;
        int progressBarVisibleGone = 0;

        long dirtyFlagsLocal;
        // Copying and resetting the flags under the lock means a bit set by another thread during
        // this pass survives for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.mViewModel;
        // 31 is bits 0x1 to 0x10 combined, and every later mask lies within it, so with no bit set
        // nothing is read or touched.
        if ((dirtyFlagsLocal & 31L) != 0) {

            // 24 = 0x8 | 0x10. The guard is a plain field, not LiveData, so only a new view model
            // or a full invalidate rereads it.
            if (((dirtyFlagsLocal & 24L) != 0) && (viewModel != null)) {
                // read viewModel.loadMoreGuard
                guardValue = viewModel.loadMoreGuard;
            }
            if (((dirtyFlagsLocal & 25L) != 0)) {
                // read viewModel.loadingMore
                androidx.lifecycle.LiveData<java.lang.Boolean> loadingMoreValue = (viewModel != null) ? viewModel.loadingMore : null;
                // Ties local field 0 to this LiveData, so its later values call onFieldChange(0,
                // ...). A null argument drops the old registration when the view model is cleared.
                updateLiveDataRegistration(0, loadingMoreValue);

                loadingMoreValueLoadingMore = (loadingMoreValue != null) ? loadingMoreValue.getValue() : null;
                boolean loadingMoreValue_1 = safeUnbox(loadingMoreValueLoadingMore);
                if ((dirtyFlagsLocal & 25L) != 0) {
                    if (loadingMoreValue_1) {
                        dirtyFlagsLocal |= 64L;
                    } else {
                        dirtyFlagsLocal |= 32L;
                    }
                }

                // A null LiveData or a null value unboxes to false, which gives GONE.
                loadingBarVisibleGone = loadingMoreValue_1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlagsLocal & 26L) != 0)) {
                // read viewModel.isLoading
                androidx.lifecycle.LiveData<java.lang.Boolean> isLoadingValue_1 = (viewModel != null) ? viewModel.isLoading : null;
                updateLiveDataRegistration(1, isLoadingValue_1);

                isLoadingValue = (isLoadingValue_1 != null) ? isLoadingValue_1.getValue() : null;
                boolean isLoadingValue_2 = safeUnbox(isLoadingValue);
                if ((dirtyFlagsLocal & 26L) != 0) {
                    if (isLoadingValue_2) {
                        dirtyFlagsLocal |= 256L;
                    } else {
                        dirtyFlagsLocal |= 128L;
                    }
                }

                progressBarVisibleGone = isLoadingValue_2 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlagsLocal & 28L) != 0)) {
                // read viewModel.loading
                androidx.lifecycle.LiveData<java.lang.Boolean> loadingValueLoading_1 = (viewModel != null) ? viewModel.loading : null;
                updateLiveDataRegistration(2, loadingValueLoading_1);

                // Kept boxed, so customRefreshing can receive null.
                loadingValueLoading = (loadingValueLoading_1 != null) ? loadingValueLoading_1.getValue() : null;
            }
        }
        // Example: a loadingMore change leaves flags 0x1. 1 & 25 = 1, so loadingBar updates, while
        // 1 & 26, 1 & 24 and 1 & 28 are all 0.
        if ((dirtyFlagsLocal & 25L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibleGone);
        }
        if ((dirtyFlagsLocal & 26L) != 0) {
            this.progressBar.setVisibility(progressBarVisibleGone);
        }
        if ((dirtyFlagsLocal & 24L) != 0) {
            UiUtilsKt.customScrollListener(this.recyclerView, guardValue);
        }
        if ((dirtyFlagsLocal & 28L) != 0) {
            UiUtilsKt.customRefreshing(this.refreshLayout, loadingValueLoading);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them. 0x10 lies in every mask, so the next
            // pass rebinds all views.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the index given to updateLiveDataRegistration: 0 loadingMore, 1
        // isLoading, 2 loading. Other ids are ignored. Returning true makes the framework schedule
        // a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                MutableLiveData loading = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            MutableLiveData isLoading = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        MutableLiveData loadingMore = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The value is cast unchecked. Bit 0x8 lies in masks 24, 25, 26 and 28, so every block
        // reruns against the new view model.
        if (9 == variableId) {
            this.mViewModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
