/*
 * Binds a load-more/refresh view model to a list screen with a swipe-refresh layout, a recycler
 * view and two progress bars. setVariable stores the view model and invalidateAll marks everything
 * dirty, and both call requestRebind. executeBindings later reads and clears mDirtyFlags under the
 * lock, observes the view model's three LiveData fields and pushes their values into the views.
 * When one of those values changes, onFieldChange sets that field's own bit, so the next pass
 * updates only the views that depend on it.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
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

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class RefreshListBinding extends ListLayoutBinding {

    /**
     * Pending-work bits: 0x1 loadingMore changed, 0x2 isLoading changed, 0x4 loading changed, 0x8
     * view model replaced, 0x10 full invalidation. Higher bits are added only to executeBindings'
     * local copy, to note which visibility branch ran.
     */
    public long mDirtyFlags;

    public final LinearLayout layoutRoot;

    /**
     * Maps ids of untagged views to their slots in the 10-entry array filled by mapBindings. Slots
     * 0 to 4 are the tagged views whose tags the private constructor clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBar, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.toolbarLine, 7);
        viewIdMap.put(com.cgfay.media.R.id.container, 8);
        viewIdMap.put(R.id.statusView, 9);
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (ProgressBar) bindings[1]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
                , (BackgroundMessageView) bindings[9]
                , (Toolbar) bindings[6]
                , (View) bindings[7]
        );
        // -1 is replaced at once by invalidateAll's 0x10, and every mask in executeBindings
        // includes 0x10, so the first pass writes all views.
        this.mDirtyFlags = -1L;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.progressPrimary.setTag(null);
        this.progressSecondary.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.viewModel;
        int progressSecondaryVisibility;
        int progressPrimaryVisibility;
        EndlessScrollListener loadMoreGuard;
        Boolean loading;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The scroll guard depends only on the view model reference (0x8) or on a full
            // invalidation (0x10), never on a LiveData bit.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                loadMoreGuard = viewModel.loadMoreGuard;
            } else {
                loadMoreGuard = null;
            }

            long loadingMoreFlag = dirtyFlags & 0x19L;
            if (loadingMoreFlag != 0) {
                LiveData loadingMoreLiveData;
                if (viewModel != null) {
                    loadingMoreLiveData = viewModel.loadingMore;
                } else {
                    loadingMoreLiveData = null;
                }
                // Observer slot 0 of the 3 passed to the superclass; a later change to this
                // LiveData arrives in onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, loadingMoreLiveData);
                // safeUnbox turns a null value or a missing LiveData into false, so the primary
                // bar stays GONE until loadingMore holds true.
                boolean stateLoadingMoreLoadingMore = ViewDataBinding.safeUnbox(loadingMoreLiveData != null ? (Boolean) loadingMoreLiveData.getValue() : null);
                if (loadingMoreFlag != 0) {
                    if (stateLoadingMoreLoadingMore) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                progressPrimaryVisibility = stateLoadingMoreLoadingMore ? View.VISIBLE : View.GONE;
            } else {
                progressPrimaryVisibility = 0;
            }

            // 0x1a covers isLoading changed, the view model replaced or a full invalidation; the
            // secondary bar is driven through slot 1 in the same way.
            long isLoadingFlag = dirtyFlags & 0x1aL;
            if (isLoadingFlag != 0) {
                LiveData isLoadingLiveData;
                if (viewModel != null) {
                    isLoadingLiveData = viewModel.isLoading;
                } else {
                    isLoadingLiveData = null;
                }
                updateLiveDataRegistration(1, isLoadingLiveData);
                boolean stateLoadingMoreLoadingOrRefresh = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? (Boolean) isLoadingLiveData.getValue() : null);
                if (isLoadingFlag != 0) {
                    if (stateLoadingMoreLoadingOrRefresh) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                progressSecondaryVisibility = stateLoadingMoreLoadingOrRefresh ? View.VISIBLE : View.GONE;
            } else {
                progressSecondaryVisibility = 0;
            }

            // Slot 2 tracks loading, and its raw Boolean, possibly null, is passed on to the
            // refresh helper rather than unboxed.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.loading;
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(2, loadingLiveData);
                if (loadingLiveData != null) {
                    loading = (Boolean) loadingLiveData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
        } else {
            progressSecondaryVisibility = 0;
            loading = null;
            progressPrimaryVisibility = 0;
            loadMoreGuard = null;
        }
        // Each setter runs under the same mask that computed its value, so the fallback 0 (which
        // is View.VISIBLE) from a skipped branch never reaches a view.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressPrimary.setVisibility(progressPrimaryVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressSecondary.setVisibility(progressSecondaryVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            UiUtilsKt.customScrollListener(this.recyclerView, loadMoreGuard);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            UiUtilsKt.customRefreshing(this.refreshLayout, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 rather than OR-ing it loses nothing, because 0x10 is in every mask
            // executeBindings tests.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // localFieldId is the observer slot (0 loadingMore, 1 isLoading, 2 loading), and fieldId 0
        // is a whole-value change; it maps to dirty bit 0x1, 0x2 or 0x4, and returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.viewModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized (this) {
                // Bit 0x8 lies in all four masks, so a new view model re-registers all three
                // observers and reassigns the scroll guard.
                this.mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
