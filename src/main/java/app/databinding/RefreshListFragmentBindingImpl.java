/*
 * Binds a refreshable list layout to a BaseLoadMoreRefreshViewModel using four dirty bits: 0x1
 * when loadingMore changes, 0x2 when isLoading changes, 0x4 when a view model is set and 0x8 for a
 * full rebind. executeBindings tests each view against its own mask, so a LiveData change touches
 * only the progress bar it drives. A new view model or an invalidation also re-installs the
 * RecyclerView scroll listener. The two LiveData values are observed in slots 0 and 1 and are
 * re-registered on each pass that reads them.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class RefreshListFragmentBindingImpl extends RefreshListFragmentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only statusView is located by layout id, into slot 4; the other four slots hold bound
        // views.
        sViewsWithIds.put(R.id.statusView, 4);
    }

    public RefreshListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RefreshListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for loadingMore and slot 1 for isLoading.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (BackgroundMessageView) bindings[4]
            );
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
                // 0x8 falls inside every mask used in executeBindings, so invalidation rewrites
                // all three bindings. It also replaces the all-ones initial value of mDirtyFlags
                // when called from the constructor.
                mDirtyFlags = 0x8L;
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
        // 9: view model variable
        if (9 == variableId) {
            // A value that is not a BaseLoadMoreRefreshViewModel throws ClassCastException, but
            // the type argument is not checked at run time.
            this.viewModel = (BaseLoadMoreRefreshViewModel<Object>) variable;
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
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Only fieldId
        // 0, the LiveData value itself, marks a bit; any other slot or field returns false and
        // causes no rebind.
        switch (localFieldId) {
            // viewModel.loadingMore
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // viewModel.isLoading
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLoadMoreRefreshViewModel currentViewModel = viewModel;
        int progressBarVisibility = 0;
        int loadMoreProgressBarVisibility;
        EndlessScrollListener viewModelGuard;

        // 0xf is the union of all four bits; each block below then checks the narrower mask for
        // its own view.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.guard
            viewModelGuard = (dirtyFlags & 0xcL) != 0 && currentViewModel != null ? currentViewModel.loadMoreGuard : null;
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelLoadingMore;
                if (currentViewModel != null) {
                    viewModelLoadingMore = currentViewModel.loadingMore;
                } else {
                    viewModelLoadingMore = null;
                }
                // Points slot 0 at the current loadingMore LiveData so that its later changes
                // reach onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelLoadingMore);
                // read viewModel.loadingMore.getValue()
                boolean viewModelLoadingMoreValue = safeUnbox(viewModelLoadingMore != null ? (Boolean) viewModelLoadingMore.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    // These bits only record the branch taken on the local copy and are never
                    // stored.
                    dirtyFlags |= viewModelLoadingMoreValue ? 0x80L : 0x40L;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the load-more bar.
                if (!viewModelLoadingMoreValue) {
                    loadMoreProgressBarVisibility = View.GONE;
                } else {
                    loadMoreProgressBarVisibility = View.VISIBLE;
                }
            } else {
                loadMoreProgressBarVisibility = 0;
            }
            // Example: if only isLoading changed, the flags are 0x2. 0x2 & 0xe is non-zero, so
            // this block runs, while 0x2 & 0xd and 0x2 & 0xc are zero, so the load-more bar and
            // the scroll listener are left alone.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelIsLoading;
                if (currentViewModel != null) {
                    viewModelIsLoading = currentViewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(1, viewModelIsLoading);
                // read viewModel.isLoading.getValue()
                boolean viewModelIsLoadingValue = safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= viewModelIsLoadingValue ? 0x20L : 0x10L;
                }
                // progressBarVisibility starts at 0, which is View.VISIBLE, and switches to GONE
                // only for a false or missing isLoading value.
                if (!viewModelIsLoadingValue) {
                    progressBarVisibility = View.GONE;
                }
            }
        } else {
            loadMoreProgressBarVisibility = 0;
            viewModelGuard = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadMoreProgressBar.setVisibility(loadMoreProgressBarVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Receives the view model's loadMoreGuard, which may be null, only on a new view model
            // or a full rebind.
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelGuard);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
