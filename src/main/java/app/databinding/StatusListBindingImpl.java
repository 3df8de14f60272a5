/*
 * Drives a status list's progress bars and scroll listener from a BaseLoadMoreRefreshViewModel
 * held in the viewModel field. setVariable (id 9) stores the model and sets dirty bit 0x4, and
 * onFieldChange sets 0x1 for isLoading changes and 0x2 for loadingMore changes. executeBindings
 * turns the accumulated bits into view updates: progressSecondary follows isLoading,
 * progressPrimary follows loadingMore, and recyclerList receives loadMoreGuard through
 * UiUtilsKt.customScrollListener. The two LiveData are registered in observer slots 0 and 1 during
 * each pass that reads them.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.cache.dao.UiUtilsKt;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;

public class StatusListBindingImpl extends ListContentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // statusView carries no binding expression, so it is found by id into slot 4; slots 0 to 3
        // come from view tags.
        sViewsWithIds.put(mtp.media.karaoke.R.id.statusView, 4);
    }
    /**
     * Bit layout: 0x1 isLoading, 0x2 loadingMore, 0x4 viewModel and 0x8 invalidateAll. The initial
     * -1 keeps the binding pending until the constructor's invalidateAll sets exactly 0x8.
     */
    public long mDirtyFlags = -1L;

    public StatusListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private StatusListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 provides the observer slots used by the
        // updateLiveDataRegistration calls with 0 and 1 below.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (mtp.media.karaoke.ui.widgets.BackgroundMessageView) bindings[4]
        );
        // The tags on the root and the three bound views are reset to null once the bindings array
        // has been filled.
        this.layoutRoot.setTag(null);
        this.progressPrimary.setTag(null);
        this.progressSecondary.setTag(null);
        this.recyclerList.setTag(null);
        root.setTag(mtp.media.karaoke.R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            this.viewModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized(this) {
                // Bit 0x4 lies in every mask used below (0xd, 0xe and 0xc), so a new model updates
                // both progress bars and the scroll listener.
                mDirtyFlags |= 4L;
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
        switch (localFieldId) {
            case 0 : {
                MutableLiveData viewModelIsLoading = (MutableLiveData) object;
                // Only the BR._all id marks 0x1 dirty and returns true; any other id is reported
                // as not handled.
                if (fieldId == mtp.media.karaoke.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                MutableLiveData viewModelLoadingMore = (MutableLiveData) object;
                if (fieldId == mtp.media.karaoke.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means bits set concurrently land in the
            // next pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.viewModel;
        EndlessScrollListener viewModelLoadMoreGuard;
        int viewModelIsLoadingViewGONEViewVISIBLE;
        int viewModelLoadingMoreGetValueViewVISIBLEViewGONE = View.VISIBLE;

        // Example: a change to isLoading alone gives 0x1. The result of 0x1 & 0xd is nonzero,
        // while 0x1 & 0xe and 0x1 & 0xc are zero, so only progressSecondary is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.loadMoreGuard
            viewModelLoadMoreGuard = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.loadMoreGuard : null;

            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.isLoading
                LiveData viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                // Registering on every isLoading pass keeps slot 0 pointed at the LiveData of the
                // current model.
                updateLiveDataRegistration(0, viewModelIsLoading);

                // read viewModel.isLoading.getValue()
                boolean viewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? (java.lang.Boolean) viewModelIsLoading.getValue() : null);
                // A missing model, a missing LiveData or a null value has become false through
                // safeUnbox, which hides progressSecondary.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewGONEViewVISIBLE = viewModelIsLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            else {
                viewModelIsLoadingViewGONEViewVISIBLE = View.VISIBLE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.loadingMore
                LiveData viewModelLoadingMore = viewModel != null ? viewModel.loadingMore : null;
                updateLiveDataRegistration(1, viewModelLoadingMore);

                // read viewModel.loadingMore.getValue()
                boolean viewModelLoadingMoreGetValue = safeUnbox(viewModelLoadingMore != null ? (java.lang.Boolean) viewModelLoadingMore.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelLoadingMoreGetValue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.loadingMore.getValue() ? View.VISIBLE : View.GONE
                if (!viewModelLoadingMoreGetValue) {
                    // loadingMore false, including null, hides progressPrimary; true keeps the
                    // VISIBLE default.
                    viewModelLoadingMoreGetValueViewVISIBLEViewGONE = View.GONE;
                }
            }
        }
        else {
            viewModelIsLoadingViewGONEViewVISIBLE = View.VISIBLE;
            viewModelLoadMoreGuard = null;
        }
        // Each view is written only under the same mask that recomputed its value in this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressPrimary.setVisibility(viewModelLoadingMoreGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressSecondary.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model attaches a null guard to recyclerList.
            UiUtilsKt.customScrollListener(this.recyclerList, viewModelLoadMoreGuard);
        }
    }
}
