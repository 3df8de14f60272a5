/*
 * Binds a WalletViewModel to a list layout and shows the current user's diamond count as text.
 * setVariable stores the view model and marks it dirty. executeBindings reads getCurrentUser,
 * subscribes to that LiveData in local slot 0 and writes the count to the TextView in slot 1.
 * Later user updates come back through onFieldChange, set bit 0x1 and trigger another pass.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.billing.WalletViewModel;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class ProgressRecyclerBindingImpl extends ProgressRecyclerBinding {

    /**
     * The progress bar and RecyclerView have ids but no expressions; they take slots 2 and 3 of
     * the four-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_loading, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    public ProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, the currentUser LiveData. Slot 0 is the root LinearLayout
        // and slot 1 the diamond label.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x7 mask, so the first pass writes the label.
                mDirtyFlags = 0x4L;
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
        // Only variable id 9 is stored; bit 0x2 forces a fresh read of currentUser from the new
        // view model.
        if (9 == variableId) {
            this.viewModel = (WalletViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            case 0 :
                return onChangeViewModelCurrentUser((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUser(MutableLiveData viewModelCurrentUser, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together under the lock, so bits set during this pass
            // are kept for the next one.
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentUserGetDiamondsJavaLangObjectNull = null;
        int viewModelCurrentUserGetDiamonds = 0;
        LiveData<User> viewModelCurrentUser = null;
        User viewModelCurrentUserGetValue = null;
        WalletViewModel viewModel = this.viewModel;

        // Any of the three bits re-reads the whole chain. A null view model, LiveData or user
        // leaves diamonds at 0, so the label shows "0" rather than a stale count; a user with 250
        // diamonds yields "250".
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentUser
                    viewModelCurrentUser = viewModel.getCurrentUser();
                }
                // Registering null when the view model is absent drops any earlier subscription,
                // so an old user LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelCurrentUser);

                if (viewModelCurrentUser != null) {
                    // read viewModel.currentUser.getValue()
                    viewModelCurrentUserGetValue = viewModelCurrentUser.getValue();
                }

                if (viewModelCurrentUserGetValue != null) {
                    // read viewModel.currentUser.getValue().getDiamonds()
                    viewModelCurrentUserGetDiamonds = viewModelCurrentUserGetValue.getDiamonds();
                }
                // read Integer.toString(viewModel.currentUser.getValue().getDiamonds())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentUserGetDiamondsJavaLangObjectNull = Integer.toString(viewModelCurrentUserGetDiamonds);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentUserGetDiamondsJavaLangObjectNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUser
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
