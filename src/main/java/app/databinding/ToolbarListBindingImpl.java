/*
 * Binds a load-more/refresh view model to a toolbar list screen. Slots 0 to 4 of the mapped view
 * array hold the root LinearLayout and the four bound views; slots 5 to 12 hold views with ids but
 * no expressions. executeBindings subscribes to loadingMore, isLoading and loading in local slots
 * 0 to 2, so a later value change returns through onFieldChange, sets one dirty bit and requests a
 * rebind. loadingMore sets progressLoading's visibility, isLoading sets progressBottom's, and
 * loading drives the swipe-refresh indicator. loadMoreGuard becomes the RecyclerView scroll
 * listener whenever the view model is replaced.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.base.BaseLoadMoreRefreshViewModel;
import app.ui.fragment.EndlessScrollListener;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.widgets.BackgroundMessageView;

public class ToolbarListBindingImpl extends ToolbarListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarTitle, 7);
        sViewsWithIds.put(R.id.btnEdit, 8);
        sViewsWithIds.put(R.id.toolbarLine, 9);
        // The container id is taken from a different R class than the other ids in this map.
        sViewsWithIds.put(com.cgfay.media.R.id.container, 10);
        sViewsWithIds.put(R.id.btnAddImage, 11);
        sViewsWithIds.put(R.id.statusView, 12);
    }
    // views
    public final LinearLayout mboundView0;

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed LiveData slots. Slot 1 is progressLoading, 2 the
        // SwipeRefreshLayout, 3 the RecyclerView and 4 progressBottom.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[5]
            , (ExtendedFloatingActionButton) bindings[11]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (BackgroundMessageView) bindings[12]
            , (Toolbar) bindings[6]
            , (View) bindings[9]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLoading.setTag(null);
        this.progressBottom.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this alone forces a full
                // rebind.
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
        if (9 == variableId) {
            // Only variable id 9 is stored. The generic cast is unchecked, so the item type is not
            // verified. Bit 0x8 re-reads every LiveData and loadMoreGuard.
            this.viewModel = (BaseLoadMoreRefreshViewModel<java.lang.Object>) variable;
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
        // Slot 0 is loadingMore, 1 isLoading and 2 loading, matching the
        // updateLiveDataRegistration indices in executeBindings and mapping to bits 0x1, 0x2 and
        // 0x4.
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
    private boolean onChangeViewModelLoadingMore(MutableLiveData viewModelLoadingMore, int fieldId) {
        // LiveData updates arrive with field id 0; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData viewModelLoading, int fieldId) {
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
            // Flags are copied and cleared under the lock, so bits set during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        BaseLoadMoreRefreshViewModel viewModel = this.viewModel;
        int progressBottomVisibility;
        int progressLoadingVisibility;
        EndlessScrollListener viewModelLoadMoreGuard;
        Boolean viewModelLoadingGetValue;

        if ((dirtyFlags & 0x1fL) != 0) {
            // loadMoreGuard is a plain field, so it is re-read only on a new view model or
            // invalidateAll; otherwise the listener is not reattached.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.loadMoreGuard
                viewModelLoadMoreGuard = viewModel.loadMoreGuard;
            } else {
                viewModelLoadMoreGuard = null;
            }
            // Bits 0x1, 0x8 and 0x10: a loadingMore change, a new view model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelLoadingMore = null;
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoadingMore = viewModel.loadingMore;
                }
                // Registering the current LiveData, or null when there is no view model, replaces
                // the earlier registration, so an old view model's changes stop arriving.
                updateLiveDataRegistration(0, viewModelLoadingMore);
                // safeUnbox maps a null view model, LiveData or value to false. Example:
                // loadingMore holding true makes progressLoading VISIBLE; null or false makes it
                // GONE.
                boolean isLoadingMore = ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.getValue() : null);
                if (isLoadingMore) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                progressLoadingVisibility = isLoadingMore ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because the setVisibility call below uses the same 0x19
                // mask.
                progressLoadingVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateLiveDataRegistration(1, viewModelIsLoading);
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (isLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // isLoading true shows progressBottom; false or a missing value hides it with
                // GONE.
                progressBottomVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                progressBottomVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // The loading value stays a boxed Boolean, so customRefreshing may receive null.
                updateLiveDataRegistration(2, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
            } else {
                viewModelLoadingGetValue = null;
            }
        } else {
            progressBottomVisibility = 0;
            viewModelLoadingGetValue = null;
            progressLoadingVisibility = 0;
            viewModelLoadMoreGuard = null;
        }
        // Example: an isLoading change sets only 0x2. That matches 0x1a but not 0x19, 0x18 or
        // 0x1c, so only progressBottom's visibility is rewritten; the scroll listener and the
        // refresh state keep their last values.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressLoading.setVisibility(progressLoadingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBottom.setVisibility(progressBottomVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            UiUtilsKt.customRefreshing(this.swipeRefreshLayout, viewModelLoadingGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingMore
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
