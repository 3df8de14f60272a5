/*
 * A fragment that inflates star_fragment and obtains its WalletViewModel lazily from the hosting
 * activity's ViewModelStore with the default factory, so the activity and its fragments share one
 * instance.
 */
package app.wallet.billing

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import app.ui.base.BaseFragment2
import mtp.media.karaoke.R

class WalletFragment : BaseFragment2<ViewDataBinding, WalletViewModel>() {

    override val layoutId: Int = R.layout.star_fragment

    // Shared with the hosting activity
    override val viewModel: WalletViewModel by createViewModelLazy(
        WalletViewModel::class,
        OwnerViewModelStore { requireActivity() },
        null
    )

    override fun clearHooks() {  }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
