/*
 * Abstract binding base for a list with a loading indicator: passes the binding component, root
 * and observed-field count to ViewDataBinding and exposes a WalletViewModel variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.billing.WalletViewModel;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
    public WalletViewModel viewModel;

    public ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressLoading, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
