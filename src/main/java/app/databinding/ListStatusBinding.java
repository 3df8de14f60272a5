/*
 * Binds a list screen's loading state to its views. A view model is attached through setVariable,
 * and its isLoading and loadingMore LiveData are observed in slots 0 and 1. Each change sets a
 * dirty bit and asks for a rebind. executeBindings then takes a snapshot of the bits, re-reads
 * only the values whose bits are set, and updates the visibility of the two progress bars and the
 * RecyclerView's scroll listener. The view fields and viewModel come from RefreshListBinding3.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import mtp.media.karaoke.R;
import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;

public class ListStatusBinding extends RefreshListBinding3 {

    /**
     * Maps ids of views that carry no binding tag to their slot in the array built by mapBindings;
     * statusView is reached only this way, in slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 0x1 isLoading changed, 0x2 loadingMore changed, 0x4 view model set, 0x8 full rebind
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.statusView, 4);
    }

    /**
     * Public entry point: mapBindings walks the root and fills a five-slot array, which the
     * private constructor then unpacks.
     */
    public ListStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ListStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the two LiveData slots used in
        // onFieldChange and executeBindings. The array entries are passed in the superclass's
        // parameter order, not slot order, so slot 3 is passed before slot 2.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (mtp.media.karaoke.ui.widgets.BackgroundMessageView) bindings[4]
            );
        // Clears the tags mapBindings used to find each view, then stores this binding on the root
        // under R.id.dataBinding so it can be looked up from the view. invalidateAll schedules the
        // first full bind.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.loadMoreProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit. Every mask in
                // executeBindings (0xd, 0xe, 0xc) includes that bit, so the next pass refreshes
                // both bars and the scroll listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the view model variable
        if (9 == variableId) {
            // Storing the view model sets bit 0x4, which is in the masks for both bars and the
            // scroll listener. Swapping view models therefore re-registers both LiveData observers
            // and re-reads the guard; any other id returns false and changes nothing.
            this.viewModel = (BaseLoadMoreRefreshViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isLoading, 1 for
        // loadingMore. Changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingMore, int fieldId) {
        // Same rule as the isLoading handler, for slot 1 and bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock the setters use, so a change that arrives
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BaseLoadMoreRefreshViewModel viewModel = this.viewModel;
        // Zero is View.VISIBLE, so progressBar stays visible unless loadingMore is read as false.
        int progressBarVisibility = 0;
        int secondaryProgressBarVisibility;
        EndlessScrollListener viewModelLoadMoreGuard;

        // Bit 0x8 or 0x4 reaches every branch below, while 0x1 alone only refreshes isLoading and
        // 0x2 alone only loadingMore.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.loadMoreGuard
            viewModelLoadMoreGuard = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.loadMoreGuard : null;
            // Example: if only isLoading fires, dirtyFlags is 0x1. Then 0x1 & 0xd is nonzero, so
            // the second bar is updated, while 0x1 & 0xe and 0x1 & 0xc are zero, so progressBar
            // and the scroll listener are left as they were.
            long isLoadingDirty = dirtyFlags & 0xdL;
            if (isLoadingDirty != 0) {
                    LiveData viewModelIsLoading;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    } else {
                        viewModelIsLoading = null;
                    }
                    // Re-points slot 0 at the current LiveData, dropping the observer on any
                    // earlier one; with null the slot is emptied.
                    updateLiveDataRegistration(0, viewModelIsLoading);

                    // safeUnbox turns a missing view model, a missing LiveData or a null value
                    // into false, which hides the second bar.
                    boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                    if (isLoadingDirty != 0) {
                        dirtyFlags |= isLoading ? 0x80L : 0x40L;
                    }
                    if (!isLoading) {
                        secondaryProgressBarVisibility = android.view.View.GONE;
                    } else {
                        secondaryProgressBarVisibility = android.view.View.VISIBLE;
                    }
            } else {
                // This placeholder is never applied, because the 0xd check at the end fails on the
                // same bits.
                secondaryProgressBarVisibility = 0;
            }
            long loadingMoreDirty = dirtyFlags & 0xeL;
            if (loadingMoreDirty != 0) {
                    LiveData viewModelLoadingMore;
                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                    } else {
                        viewModelLoadingMore = null;
                    }
                    // Slot 1 must match case 1 in onFieldChange, or loadingMore updates would
                    // reach the wrong handler.
                    updateLiveDataRegistration(1, viewModelLoadingMore);

                    boolean loadingMore = ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? (Boolean) viewModelLoadingMore.getValue() : null);
                    if (loadingMoreDirty != 0) {
                        dirtyFlags |= loadingMore ? 0x20L : 0x10L;
                    }
                    if (!loadingMore) {
                        progressBarVisibility = android.view.View.GONE;
                    }
            }
        } else {
            secondaryProgressBarVisibility = 0;
            viewModelLoadMoreGuard = null;
        }

        // Each view is written only when one of its input bits was set, so unchanged views are not
        // touched.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadMoreProgressBar.setVisibility(secondaryProgressBarVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The guard is null when the view model is null, and customScrollListener receives it
            // as given.
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
        }
    }
}
