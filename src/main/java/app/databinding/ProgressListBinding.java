/*
 * Binds a list layout to a BaseLoadMoreRefreshViewModel: its isLoading LiveData drives refreshBar,
 * its loadingMore LiveData drives loadingBar, and its loadMoreGuard listener is attached to the
 * RecyclerView. dirtyFlags holds four bits: 1 when isLoading changes, 2 when loadingMore changes,
 * 4 when a view model is set, 8 on invalidateAll. executeBindings clears them under the lock and
 * uses masks so each view is touched only when one of its inputs changed; the two LiveData objects
 * sit in observation slots 0 and 1, which onFieldChange maps back to bits 1 and 2.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import app.cache.dao.UiUtilsKt;

public class ProgressListBinding extends ListBinding {

    /**
     * Only the status view is found by id, in slot 4; slots 0 to 3 hold the root, the RecyclerView
     * and the two progress bars.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.statusView, 4);
    }

    public long dirtyFlags = -1L;

    public ProgressListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // The layout's views are mapped once and handed over here.
    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ProgressBar) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[1], (BackgroundMessageView) bindings[4]);
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.refreshBar.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.mViewModel;
        int loadingMoreVisibility = 0;
        int loadingVisibility;
        EndlessScrollListener endlessScrollListener;
        // 15 is all four bits; with none set, no mask below matches and no view is touched.
        long changed = dirtyFlags & 15;
        if (changed != 0) {
            // The listener depends only on the view model, so it is read only when bit 4 or 8 is
            // set (mask 12).
            endlessScrollListener = (dirtyFlags & 12) != 0 && viewModel != null ? viewModel.loadMoreGuard : null;
            long loadingChanged = dirtyFlags & 13;
            if (loadingChanged != 0) {
                LiveData isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(0, isLoading);
                // safeUnbox turns a missing LiveData or a null value into false, which hides the
                // bar.
                boolean loading = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                if (loadingChanged != 0) {
                    if (loading) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                loadingVisibility = loading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
            long loadingMoreChanged = dirtyFlags & 14;
            if (loadingMoreChanged != 0) {
                LiveData isLoadingMore;
                if (viewModel != null) {
                    isLoadingMore = viewModel.loadingMore;
                } else {
                    isLoadingMore = null;
                }
                updateLiveDataRegistration(1, isLoadingMore);
                boolean loadingMore = ViewDataBinding.safeUnbox(isLoadingMore != null ? (Boolean) isLoadingMore.getValue() : null);
                if (loadingMoreChanged != 0) {
                    if (loadingMore) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (!loadingMore) {
                    loadingMoreVisibility = 8;
                }
            }
        } else {
            endlessScrollListener = null;
            loadingVisibility = 0;
        }
        // Example: only loadingMore changed to true, so dirtyFlags is 2; 2 & 14 is nonzero and
        // loadingBar becomes visible, while 2 & 13 and 2 & 12 are zero, leaving refreshBar and the
        // scroll listener untouched.
        if ((dirtyFlags & 14) != 0) {
            this.loadingBar.setVisibility(loadingMoreVisibility);
        }
        if ((dirtyFlags & 13) != 0) {
            this.refreshBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 12) != 0) {
            // Runs on a new view model or invalidate, passing a null listener when no view model
            // is set.
            UiUtilsKt.customScrollListener(this.recyclerView, endlessScrollListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isLoading and slot 1 loadingMore, matching the registrations in
        // executeBindings; any other slot or a nonzero fieldId returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelLoadingMore((MutableLiveData) object, fieldId);
        }
        MutableLiveData loadingLiveData = (MutableLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingMore(MutableLiveData loadingMoreLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Layouts sharing this binding (share_fragment) bind a view model of another kind: not ours.
        if (9 != variableId || (variable != null && !(variable instanceof BaseLoadMoreRefreshViewModel))) {
            return false;
        }
        this.mViewModel = (BaseLoadMoreRefreshViewModel) variable;
        synchronized (this) {
            // Bit 4 falls in all three masks, so a new view model refreshes both bars and the
            // listener.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
        return true;
    }
}
