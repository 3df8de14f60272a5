/*
 * Binds a wallet view model's current user to a text view that shows that user's coin count. A new
 * model arrives through setVariable and a change to the user LiveData arrives through
 * onFieldChange. Each of these only sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears those bits, points observer slot 0 at the model's current
 * LiveData and writes the text. Slot 0 is the same index that onFieldChange receives.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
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

public class CoinsBinding extends UserBaseBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with only
     * the invalidate-all bit 0x4 before any binding pass.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView coinsText;

    public CoinsBinding(DataBindingComponent bindingComponent, View view) {
        // A local field count of 1 reserves the single LiveData observer slot used for the current
        // user.
        super(bindingComponent, view, 1);
        // Two binding slots are mapped: slot 0 is the root layout and slot 1 is the coins text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coinsText = (TextView) bindings[1];
        this.coinsText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WalletViewModel user = this.mUserModel;

        String coins = null;

        // 0x1: current user changed, 0x2: model changed, 0x4: invalidate all
        long mediatorField = dirtyFlags & 0x7L;
        if (mediatorField != 0) {
            LiveData mediator = null;
            if (user != null) {
                // read user.currentUser
                mediator = user.getCurrentUser();
            }
            // Points observer slot 0 at the current model's LiveData; passing null when there is
            // no model drops the earlier observation.
            updateLiveDataRegistration(0, mediator);

            User data = null;
            if (mediator != null) {
                // read user.currentUser.getValue()
                data = (User) mediator.getValue();
            }

            int coinsConverted = 0;
            if (data != null) {
                coinsConverted = data.getCoins();
            }
            // A missing model, LiveData value or user all fall back to 0, so the text reads "0"
            // rather than staying blank.
            coins = Integer.toString(coinsConverted);
        }
        if (mediatorField != 0) {
            TextViewBindingAdapter.setText(this.coinsText, coins);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object mediator, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeUserCoins((MutableLiveData) mediator, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeUserCoins(MutableLiveData UserCoins, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted; any other id returns false to report that it was not
        // handled.
        if (9 == variableId) {
            this.mUserModel = (WalletViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
