/*
 * Binds a refreshable list screen to a BaseLoadMoreRefreshViewModel. setVariable stores the view
 * model and marks it dirty. executeBindings registers its loadingMore, isLoading and loading
 * LiveData under local field ids 0 to 2 and maps them to the first progress bar, the second
 * progress bar and the swipe layout's refreshing state. It also attaches the view model's
 * loadMoreGuard to the recycler view. When a registered LiveData emits, onFieldChange sets the
 * matching dirty bit, so the next pass updates only the views fed by that value.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class RefreshListBindingImpl extends RefreshListBinding6 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id fill slots 5 to 9 of the ten-slot array; slots 0 to 4 are the root,
        // both progress bars, the swipe layout and the recycler view, whose lookup tags are
        // cleared below.
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarLine, 7);
        // The container id comes from the com.cgfay.media R class rather than this app's R.
        sViewsWithIds.put(com.cgfay.media.R.id.container, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }

    // views
    public final LinearLayout rootView;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }
    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the number of observed local fields, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, view, 3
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
        // The root LinearLayout is held here rather than in the base class.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.progressBar.setTag(null);
        this.secondProgressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock, so a LiveData change arriving mid-pass sets a fresh
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseLoadMoreRefreshViewModel<Object> viewModel = this.viewModel;
        int viewModelLoadingVISIBLEViewVISIBLEGONE = 0;
        int viewModelIsLoadingVISIBLEViewVISIBLEGONE = 0;
        EndlessScrollListener viewModelLoadMoreGuard = null;
        java.lang.Boolean viewModelLoadingDataBindingBooleanObject1Null = null;

        // 0x1f covers every input bit: the three LiveData, the view model and invalidate-all.
        if ((dirtyFlags & 0x1fL) != 0) {

                // The scroll guard is read only on a new view model or invalidate-all, since it is
                // a plain field with no change notification of its own.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.loadMoreGuard
                    viewModelLoadMoreGuard = viewModel.loadMoreGuard;
                }

                // 0x19 is loadingMore, a new view model or invalidate-all.
                long loadingMoreFlags = dirtyFlags & 0x19L;
                if (loadingMoreFlags != 0) {
                    LiveData viewModelLoadingMore = null;
                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                    }
                    // Ties slot 0 to the current LiveData, so its later changes reach
                    // onChangeViewModelLoadingMore; after a view model swap the slot follows the
                    // new object.
                    updateLiveDataRegistration(
                            0, 
                            viewModelLoadingMore);
                    // safeUnbox turns a missing LiveData or a null value into false, so the first
                    // progress bar stays GONE until loadingMore holds true.
                    boolean loadingMore = ViewDataBinding.safeUnbox(
                            viewModelLoadingMore != null 
                            ? (Boolean) viewModelLoadingMore.getValue() 
                            : null);
                    if (loadingMoreFlags != 0) {
                        dirtyFlags |= loadingMore ? 0x40L : 0x20L;
                    }
                    viewModelLoadingVISIBLEViewVISIBLEGONE = loadingMore
                            ? android.view.View.VISIBLE
                            : android.view.View.GONE;
                }

                // 0x1a is isLoading, a new view model or invalidate-all; the same unboxing makes a
                // null value hide the second progress bar.
                long isLoadingFlags = dirtyFlags & 0x1aL;
                if (isLoadingFlags != 0) {
                    LiveData viewModelIsLoading = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateLiveDataRegistration(
                            1, 
                            viewModelIsLoading);
                    boolean isLoading = ViewDataBinding.safeUnbox(
                            viewModelIsLoading != null 
                            ? (Boolean) viewModelIsLoading.getValue() 
                            : null);
                    if (isLoadingFlags != 0) {
                        dirtyFlags |= isLoading ? 0x100L : 0x80L;
                    }
                    viewModelIsLoadingVISIBLEViewVISIBLEGONE = isLoading
                            ? android.view.View.VISIBLE
                            : android.view.View.GONE;
                }

            // 0x1c is loading, a new view model or invalidate-all; this value stays a nullable
            // Boolean and goes to UiUtilsKt.customRefreshing without unboxing.
            if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateLiveDataRegistration(
                            2, 
                            viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingDataBindingBooleanObject1Null = (Boolean) viewModelLoading.getValue();
                    }
            }
        }

        // Each view is written only when one of its own inputs is dirty; for example an emit from
        // isLoading sets only 0x2, which matches only the 0x1a mask, so only the second progress
        // bar changes.
        if ((dirtyFlags & 0x19L) != 0) {
                this.progressBar.setVisibility(viewModelLoadingVISIBLEViewVISIBLEGONE);
            }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.secondProgressBar.setVisibility(viewModelIsLoadingVISIBLEViewVISIBLEGONE);
            }
        if ((dirtyFlags & 0x18L) != 0) {
                // The guard is null when there is no view model and is passed to
                // UiUtilsKt.customScrollListener as it is.
                UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
            }
        if ((dirtyFlags & 0x1cL) != 0) {
                UiUtilsKt.customRefreshing(this.swipeRefresh, viewModelLoadingDataBindingBooleanObject1Null);
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit 0x10, which every mask in executeBindings contains,
            // so all four views are refreshed and all three LiveData registered again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots given to updateLiveDataRegistration: 0 loadingMore,
        // 1 isLoading, 2 loading; any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoadingMore((MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
        case 2 :
            return onChangeViewModelLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole observable
    private boolean onChangeViewModelLoadingMore(MutableLiveData viewModelLoadingMore, int fieldId) {
        // Returning true reports that the change affects this binding so ViewDataBinding schedules
        // a rebind; other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData viewModelIsLoading, int fieldId) {
        // Same rule, marking 0x2, so only the second progress bar is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData viewModelLoading, int fieldId) {
        // Same rule, marking 0x4, which only the 0x1c mask for the swipe layout reacts to.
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
        boolean variableSet = true;
        // Id 9 is the view model; the cast does not check the type argument, and other ids return
        // false.
        if (9 == variableId) {
            this.viewModel = (BaseLoadMoreRefreshViewModel<Object>) variable;
            synchronized (this) {
                // 0x8 is in every view mask, so a new view model re-reads all three LiveData and
                // the scroll guard.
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        0x1L: viewModel.loadingMore
        0x2L: viewModel.isLoading
        0x4L: viewModel.loading
        0x8L: viewModel
        0x10L: invalidate all
        0x20L, 0x40L: viewModel.loadingMore false / true
        0x80L, 0x100L: viewModel.isLoading false / true
    */

}
