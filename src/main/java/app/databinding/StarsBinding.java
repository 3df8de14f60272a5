/*
 * Shows the current user's star count from a WalletViewModel in one text view. Setting the view
 * model, or a change in its current-user LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then re-reads the user and writes the count as text. The viewModel field comes
 * from SettingsBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;
import app.wallet.billing.WalletViewModel;

public class StarsBinding extends SettingsBinding {

    // Dirty bits: 0x1 user changed, 0x2 view model set, 0x4 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    public final TextView starsText;

    public StarsBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, both views are located through their binding tags into slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private StarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used by the current-user LiveData.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.starsText = (TextView) bindings[1];
        this.starsText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the next pass rewrites the star text.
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
        // 9 is the id of the view model variable
        if (9 == variableId) {
            // Bit 0x2 makes the next pass re-register slot 0 on the new view model's user
            // LiveData; any other id returns false.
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
        // Only slot 0 is observed, so changes reported for other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<mtp.media.karaoke.data.model.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<mtp.media.karaoke.data.model.User> ViewModelUser, int fieldId) {
        // field id 0 stands for "all properties"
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
            mDirtyFlags = 0;
        }

        WalletViewModel viewModel = this.viewModel;
        User user = null;
        String starsString = null;

        // All three bits are in 0x7, so any pending change takes the full path: re-read the user,
        // re-register, and rewrite the text.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData viewModelUser;
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getCurrentUser();
                } else {
                    viewModelUser = null;
                }
                // Follows the LiveData returned by getCurrentUser; a null view model clears the
                // slot.
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    user = (User) viewModelUser.getValue();
                }

                // A missing view model, LiveData or user shows "0"; a user with 12 stars shows
                // "12".
                starsString = Integer.toString(user != null ? user.getStars() : 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Same mask as above, so the text is set exactly when it was recomputed.
            TextViewBindingAdapter.setText(this.starsText, starsString);
        }
    }
}
