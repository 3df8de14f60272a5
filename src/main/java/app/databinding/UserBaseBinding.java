/*
 * Base binding that holds the WalletViewModel, which subclasses such as CoinsBinding assign in
 * setVariable and read while binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.wallet.billing.WalletViewModel;

public abstract class UserBaseBinding extends ViewDataBinding {
    public WalletViewModel mUserModel;

    public UserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
