/*
 * Drives a swipe-to-refresh list from a paging view model held in pendingModel. Three LiveData
 * flags control a first-load progress bar, a load-more progress bar and the refresh spinner. The
 * model's load-more guard is attached to the recycler as a scroll listener. LiveData changes
 * arrive through onFieldChange at observer slots 0 to 2 and only set bits, while setVariable sets
 * bit 0x8. executeBindings then reads each needed LiveData again, re-registers its observer, and
 * updates only the views whose masks match the collected bits.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import app.cache.dao.UiUtilsKt;

public class StatusListBinding extends BaseListBinding {

    /**
     * statusView is found by its id and placed in slot 5, which the constructor passes to the
     * parent as the message view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 5);
    }

    public long mDirtyFlags = -1L;

    public StatusListBinding(DataBindingComponent bindingComponent, View view) {
        // Six binding slots are mapped, with slots 0 to 4 taken from the layout's bound views and
        // slot 5 taken from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private StatusListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 3 matches the three LiveData observer slots, one each for
        // isLoading, loading and loadingMore.
        super(bindingComponent, view, 3, (ConstraintLayout) bindings[0], (ProgressBar) bindings[3],
                (ProgressBar) bindings[4], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1],
                (BackgroundMessageView) bindings[5]);
        this.rootLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.loadingForFirst.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so LiveData changes that arrive during this
        // pass set bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseLoadMoreRefreshViewModel viewModel = this.pendingModel;
        int pendingProgressVisibility;
        EndlessScrollListener viewModelLoadMoreGuard;
        Boolean viewModelLoading;
        int pendingLoadingVisibility;

        // 0x1: isLoading, 0x2: loading, 0x4: loadingMore, 0x8: model changed, 0x10: invalidate all
        if ((dirtyFlags & 0x1fL) != 0) {
            // loadMoreGuard is a plain field that is read only on a model change or invalidate-all
            // (mask 0x18) and is never observed, so reassigning it on the same model takes effect
            // only after setVariable or invalidateAll runs again.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.loadMoreGuard
                viewModelLoadMoreGuard = viewModel.loadMoreGuard;
            } else {
                viewModelLoadMoreGuard = null;
            }
            // Mask 0x19 combines the isLoading bit, the model bit and the invalidate-all bit.
            long mediatorField = dirtyFlags & 0x19L;
            if (mediatorField != 0) {
                LiveData mediator;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    mediator = viewModel.isLoading;
                } else {
                    mediator = null;
                }
                updateLiveDataRegistration(0, mediator);

                // safeUnbox turns a missing LiveData or a null value into false, so the first-load
                // bar stays GONE (8) until isLoading holds true, which makes it VISIBLE (0).
                boolean isLoading = ViewDataBinding.safeUnbox(mediator != null ? (Boolean) mediator.getValue() : null);
                if (mediatorField != 0) {
                    if (isLoading) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                pendingProgressVisibility = isLoading ? 0 : 8;
            } else {
                pendingProgressVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData mediator;
                if (viewModel != null) {
                    // read viewModel.loading
                    mediator = viewModel.loading;
                } else {
                    mediator = null;
                }
                // Observer slot 1 follows the model's loading LiveData; its value is kept boxed,
                // so a null value reaches customRefreshing unchanged.
                updateLiveDataRegistration(1, mediator);

                if (mediator != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoading = (Boolean) mediator.getValue();
                } else {
                    viewModelLoading = null;
                }
            } else {
                viewModelLoading = null;
            }
            mediatorField = dirtyFlags & 0x1cL;
            if (mediatorField != 0) {
                LiveData mediator;
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    mediator = viewModel.loadingMore;
                } else {
                    mediator = null;
                }
                // Observer slot 2 follows loadingMore; true gives VISIBLE (0), while false or null
                // gives GONE (8).
                updateLiveDataRegistration(2, mediator);

                boolean loadingMore = ViewDataBinding.safeUnbox(mediator != null ? (Boolean) mediator.getValue() : null);
                if (mediatorField != 0) {
                    if (loadingMore) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                pendingLoadingVisibility = loadingMore ? 0 : 8;
            } else {
                pendingLoadingVisibility = 0;
            }
        } else {
            viewModelLoading = null;
            pendingProgressVisibility = 0;
            pendingLoadingVisibility = 0;
            viewModelLoadMoreGuard = null;
        }
        // Each view is written only when its own LiveData bit, the model bit or the invalidate-all
        // bit is set. For example, a change to loadingMore alone sets 0x4, which matches 0x1c but
        // not 0x19, 0x18 or 0x1a, so only loadingProgress is updated.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loadingProgress.setVisibility(pendingLoadingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingForFirst.setVisibility(pendingProgressVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // viewModel.loadMoreGuard
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // viewModel.loading
            UiUtilsKt.customRefreshing(this.swipeRefresh, viewModelLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 lies inside every mask used in executeBindings, so the next pass re-reads
            // the model and updates all four views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object mediator, int fieldId) {
        // The cases match the observer slots registered in executeBindings, and a fieldId other
        // than 0 leaves the flags unchanged and returns false.
        switch (index) {
            case 0: {
                return onChangePendingModelIsLoading((MutableLiveData) mediator, fieldId);
            }
            case 1: {
                return onChangePendingModelLoading((MutableLiveData) mediator, fieldId);
            }
            case 2: {
                return onChangePendingModelLoadingMore((MutableLiveData) mediator, fieldId);
            }
        }
        return false;
    }

    private boolean onChangePendingModelIsLoading(MutableLiveData PendingModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePendingModelLoading(MutableLiveData PendingModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePendingModelLoadingMore(MutableLiveData PendingModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 9 is accepted; bit 0x8 then refreshes every view and re-registers all three
        // observers against the new model.
        if (9 == variableId) {
            this.pendingModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
