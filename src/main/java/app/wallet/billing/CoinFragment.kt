/*
 * Shows the coin layout with a WalletViewModel scoped to the host activity, so the diamond
 * fragment shares the same instance.
 */
package app.wallet.billing

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment2
import mtp.media.karaoke.R

class CoinFragment : BaseFragment2<ViewDataBinding, WalletViewModel>() {

    override val layoutId: Int = R.layout.coin_fragment
    override val viewModel: WalletViewModel by viewModels({ requireActivity() })
}
