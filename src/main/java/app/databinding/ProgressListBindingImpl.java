/*
 * Drives a list screen's two progress bars and its RecyclerView scroll listener from a
 * BaseLoadMoreRefreshViewModel. setVariable stores the view model and sets bit 0x4, and
 * invalidateAll sets bit 0x8. The view model's isLoading and loadingMore LiveData are registered
 * as local fields 0 and 1, and their changes set bits 0x1 and 0x2 through onFieldChange.
 * executeBindings reads only what the set bits need: mask 0xd updates progressBar1 from isLoading,
 * 0xe updates progressBar from loadingMore, and 0xc reattaches loadMoreGuard.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;

public class ProgressListBindingImpl extends BaseListBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // statusView is found by this id into slot 4 and passed to the base class; slots 0 to 3
        // hold the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.statusView, 4);
    }

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local fields, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (mtp.media.karaoke.ui.widgets.BackgroundMessageView) bindings[4]
            );
        this.constraintLayout.setTag(null);
        this.progressBar.setTag(null);
        this.progressBar1.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (9 == variableId) {
            this.viewModel = (app.ui.base.BaseLoadMoreRefreshViewModel<java.lang.Object>) variable;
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
        // The localFieldId is the index given to updateLiveDataRegistration: 0 for isLoading and 1
        // for loadingMore; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(MutableLiveData viewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; any other fieldId returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(MutableLiveData viewModelLoadingMore, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingMore = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        app.ui.base.BaseLoadMoreRefreshViewModel<java.lang.Object> viewModel = this.viewModel;
        app.ui.fragment.EndlessScrollListener viewModelLoadMoreGuard = null;
        boolean viewModelIsLoadingJavaLangObjectBoolean = false;
        boolean viewModelLoadingMoreJavaLangObjectBoolean = false;
        int viewModelLoadingMoreJavaLangObjectViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc means the view model was set or everything was invalidated; a LiveData
                // change alone does not re-read loadMoreGuard.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadMoreGuard
                            viewModelLoadMoreGuard = viewModel.loadMoreGuard;
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        // Registering in slot 0 routes later isLoading changes to onFieldChange
                        // with localFieldId 0.
                        updateLiveDataRegistration(0, viewModelIsLoading);

                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsLoadingJavaLangObjectBoolean = ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                        }
                    // safeUnbox above counts a null LiveData or a null value as false, so
                    // progressBar1 becomes GONE; bits 0x80 and 0x40 only mark the branch in the
                    // local copy.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsLoadingJavaLangObjectBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read viewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsLoadingViewVISIBLEViewGONE = (viewModelIsLoadingJavaLangObjectBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingMore
                            viewModelLoadingMore = viewModel.loadingMore;
                        }
                        // Slot 1 matches the case 1 branch of onFieldChange, which sets bit 0x2
                        // for loadingMore.
                        updateLiveDataRegistration(1, viewModelLoadingMore);

                        if (viewModelLoadingMore != null) {
                            // read viewModel.loadingMore.getValue()
                            viewModelLoadingMoreJavaLangObjectBoolean = ViewDataBinding.safeUnbox(viewModelLoadingMore.getValue());
                        }
                    // As for isLoading, true gives VISIBLE and false or null gives GONE; 0x20 or
                    // 0x10 only marks the branch locally.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelLoadingMoreJavaLangObjectBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read viewModel.loadingMore.getValue() ? View.VISIBLE : View.GONE
                        viewModelLoadingMoreJavaLangObjectViewVISIBLEViewGONE = (viewModelLoadingMoreJavaLangObjectBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // For example, a loadingMore change sets only bit 0x2. 0x2 & 0xe is nonzero, so
        // progressBar updates, while 0x2 & 0xd and 0x2 & 0xc are zero, which leaves progressBar1
        // and the scroll listener untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingMoreJavaLangObjectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // This runs again on a view model change even when loadMoreGuard is null, and passes
            // that null to customScrollListener.
            UiUtilsKt.customScrollListener(this.recyclerView, viewModelLoadMoreGuard);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8, which
     * passes all three masks on the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
