/*
 * Abstract binding for a settings layout that holds no view references, only a WalletViewModel
 * variable for a subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.wallet.billing.WalletViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public WalletViewModel viewModel;

    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
