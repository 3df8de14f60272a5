/*
 * Binds a load-more/refresh view model to a list screen that has a swipe-refresh layout, a
 * RecyclerView and two progress bars. setVariable stores the view model. executeBindings then
 * subscribes this binding to its isLoading, loading and loadingMore LiveData in local slots 0 to
 * 2, so each later value change comes back through onFieldChange, sets one dirty bit and requests
 * a rebind. Only views whose inputs changed are touched: isLoading drives progressBar, loadingMore
 * drives loadMoreProgress, loading drives the refresh indicator, and loadMoreGuard becomes the
 * scroll listener when the view model changes.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class MessageListBindingImpl extends RefreshListBinding2 {

    /**
     * statusView has an id but no binding expression; it is placed in slot 5 of the six-slot array
     * so the base class can hold it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusView, 5);
    }

    public MessageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots. Slot 0 is the root ConstraintLayout, 1
        // the refresh layout, 2 the RecyclerView, and 3 and 4 the progress bars.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (BackgroundMessageView) bindings[5]
            );
        this.containerLayout.setTag(null);
        this.loadMoreProgress.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them: 0x10 alone matches every
                // mask in executeBindings.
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
        // Only variable id 9 is stored. Bit 0x8 makes the next pass re-read all three LiveData and
        // loadMoreGuard from the new view model, which moves the registrations off the old one.
        if (9 == variableId) {
            this.viewModel = (BaseLoadMoreRefreshViewModel) variable;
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
        // Each case number matches the index passed to updateLiveDataRegistration. If the two fall
        // out of step, a change sets the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingMore((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData viewModelIsLoading, int fieldId) {
        // LiveData changes arrive with field id 0; returning true tells the base class to request
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(MutableLiveData viewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        BaseLoadMoreRefreshViewModel viewModel = this.viewModel;
        int progressBarVisibility;
        EndlessScrollListener viewModelLoadMoreGuard;
        Boolean viewModelLoadingGetValue;
        int loadMoreProgressVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // loadMoreGuard is a plain field, not LiveData, so it is re-read only when the view
            // model changes or on invalidateAll; a null view model yields a null listener.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.loadMoreGuard
                viewModelLoadMoreGuard = viewModel.loadMoreGuard;
            } else {
                viewModelLoadMoreGuard = null;
            }
            // Bits 0x1, 0x8 and 0x10: an isLoading change, a new view model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Registering slot 0 with the current LiveData, or null, replaces any earlier
                // registration, so a swapped-out view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox turns a missing view model, LiveData or value into false, so the bar
                // is GONE until isLoading holds true, which gives VISIBLE.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (isLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because the setVisibility below is guarded by the same
                // mask as the branch that computes the real value.
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // The loading value is passed on as a boxed Boolean, so customRefreshing can
                // receive null when the view model or value is missing.
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
            } else {
                viewModelLoadingGetValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelLoadingMore = null;
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoadingMore = viewModel.loadingMore;
                }
                updateLiveDataRegistration(2, viewModelLoadingMore);
                boolean isLoadingMore = ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.getValue() : null);
                if (isLoadingMore) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                loadMoreProgressVisibility = isLoadingMore ? View.VISIBLE : View.GONE;
            } else {
                loadMoreProgressVisibility = 0;
            }
        } else {
            viewModelLoadingGetValue = null;
            progressBarVisibility = 0;
            loadMoreProgressVisibility = 0;
            viewModelLoadMoreGuard = null;
        }
        // Example: loadingMore turning true sets only 0x4. That matches 0x1c but not 0x19, 0x18 or
        // 0x1a, so only loadMoreProgress is updated; the scroll listener and the refresh state are
        // left alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loadMoreProgress.setVisibility(loadMoreProgressVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            UiUtilsKt.customRefreshing(this.refreshLayout, viewModelLoadingGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.loadingMore
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
