/*
 * Binds a list screen's two progress bars, its RecyclerView scroll listener and its
 * swipe-to-refresh state to a BaseLoadMoreRefreshViewModel. setVariable stores the model and sets
 * bit 0x8, and invalidateAll sets 0x10. onFieldChange sets 0x1, 0x2 or 0x4 when the loadingMore,
 * isLoading or loading LiveData registered in executeBindings changes. executeBindings takes and
 * clears the bits, re-reads and re-registers only the LiveData whose own bit, model bit or
 * full-rebind bit is set, and updates only the matching views.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;

public class ListScreenBindingImpl extends BaseListBinding3  {

    /**
     * These views have no bound expressions; they are found by id into slots 5 to 9 and handed to
     * the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarLine, 7);
        sViewsWithIds.put(com.cgfay.media.R.id.container, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }
    // views
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 4 hold the root and the four tagged bound views, and 5 to 9 hold the
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, the three LiveData, which must match slots 0 to
        // 2 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[5], (ConstraintLayout) bindings[8], (ProgressBar) bindings[1], (ProgressBar) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (BackgroundMessageView) bindings[9], (Toolbar) bindings[6], (View) bindings[7]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.loadingProgress.setTag(null);

        this.pageProgress.setTag(null);

        this.recyclerView.setTag(null);

        this.refreshLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. A new model sets 0x8, which makes all three LiveData be
        // re-read and re-registered against it.
        if (9 == variableId) {
            this.statusViewModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings. Returning
        // true tells the base class a rebind is needed, and only fieldId 0 is handled for each
        // slot.
        switch (localFieldId) {
            case 0 :
                // statusViewModel.loadingMore
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // statusViewModel.isLoading
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // statusViewModel.loading
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass binds against one model.
        BaseLoadMoreRefreshViewModel statusViewModel = this.statusViewModel;
        int pageVisibility;
        int loadingVisibility;
        EndlessScrollListener statusViewModelLoadMoreGuard;
        Boolean statusViewModelLoadingGetValue;

        // 0x1f covers every source bit. With none set, all outputs keep their defaults and no view
        // below is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The load-more guard depends only on the model itself, so it is re-read only on 0x8
            // or 0x10.
            if ((dirtyFlags & 0x18L) != 0 && statusViewModel != null) {
                statusViewModelLoadMoreGuard = statusViewModel.loadMoreGuard;
            } else {
                statusViewModelLoadMoreGuard = null;
            }
            long loadingMoreFlags = dirtyFlags & 0x19L;
            if (loadingMoreFlags != 0) {
                LiveData statusViewModelLoadingMore;
                if (statusViewModel != null) {
                    statusViewModelLoadingMore = statusViewModel.loadingMore;
                } else {
                    statusViewModelLoadingMore = null;
                }
                // Registering under slot 0 routes later value changes to onFieldChange case 0 and
                // replaces any earlier registration in that slot, including with null when there
                // is no model.
                updateLiveDataRegistration(0, statusViewModelLoadingMore);
                // safeUnbox turns a missing or null value into false, so with no model or no value
                // yet the loading bar is hidden.
                boolean loadingMore = ViewDataBinding.safeUnbox(
                        statusViewModelLoadingMore != null ? (Boolean) statusViewModelLoadingMore.getValue() : null);
                if (loadingMoreFlags != 0) {
                    dirtyFlags |= loadingMore ? 0x40L : 0x20L;
                }
                loadingVisibility = loadingMore ? View.VISIBLE : View.GONE;
            } else {
                // The 0 placeholder is never applied, because the setter below is gated by the
                // same 0x19 mask.
                loadingVisibility = 0;
            }
            long isLoadingFlags = dirtyFlags & 0x1aL;
            if (isLoadingFlags != 0) {
                LiveData statusViewModelIsLoading;
                if (statusViewModel != null) {
                    statusViewModelIsLoading = statusViewModel.isLoading;
                } else {
                    statusViewModelIsLoading = null;
                }
                // Slot 1 routes isLoading changes to onFieldChange case 1; its value drives
                // pageProgress.
                updateLiveDataRegistration(1, statusViewModelIsLoading);
                boolean isLoading = ViewDataBinding.safeUnbox(
                        statusViewModelIsLoading != null ? (Boolean) statusViewModelIsLoading.getValue() : null);
                if (isLoadingFlags != 0) {
                    dirtyFlags |= isLoading ? 0x100L : 0x80L;
                }
                pageVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                pageVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData statusViewModelLoading;
                if (statusViewModel != null) {
                    statusViewModelLoading = statusViewModel.loading;
                } else {
                    statusViewModelLoading = null;
                }
                updateLiveDataRegistration(2, statusViewModelLoading);
                // loading is kept as a Boolean, so a null value reaches customRefreshing as null
                // rather than false.
                if (statusViewModelLoading != null) {
                    statusViewModelLoadingGetValue = (Boolean) statusViewModelLoading.getValue();
                } else {
                    statusViewModelLoadingGetValue = null;
                }
            } else {
                statusViewModelLoadingGetValue = null;
            }
        } else {
            pageVisibility = 0;
            statusViewModelLoadingGetValue = null;
            loadingVisibility = 0;
            statusViewModelLoadMoreGuard = null;
        }
        // Each view update is gated by its own source bit plus the model and full-rebind bits; for
        // example, a loadingMore change (0x1) touches only loadingProgress.
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.pageProgress.setVisibility(pageVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            UiUtilsKt.customScrollListener(this.recyclerView, statusViewModelLoadMoreGuard);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            UiUtilsKt.customRefreshing(this.refreshLayout, statusViewModelLoadingGetValue);
        }
    }
}
