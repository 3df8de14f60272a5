/*
 * Lists diamond products and handles what happens after a purchase. Tapping a row starts the
 * billing flow through the shared WalletViewModel's client. The view model then reports results
 * through LiveData. The SKU list fills the adapter. A diamond amount is added to the user stored
 * in preferences and announced in a popup. A disbursement failure shows an error dialog. The SKU
 * list is requested when the view is created and again five seconds later.
 */
package app.wallet.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.dao.hide
import app.cache.dao.show
import app.cache.dao.showDialog
import app.common.dialog.PopupDialog
import app.databinding.ProgressRecyclerBinding
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment2
import app.util.StringHelper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.diamond_fragment.*
import kotlinx.android.synthetic.main.layout_popup_diamond_coin_exp.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class DiamondFragment : BaseFragment2<ProgressRecyclerBinding, WalletViewModel>() {

    override val layoutId: Int = R.layout.diamond_fragment
    override val viewModel: WalletViewModel by viewModels({ requireActivity() })
    /**
     * Rows without originalJson do nothing on tap, because SkuDetails is built only from that
     * JSON.
     */
    private val adapter = SkuListAdapter { product ->
        val walletViewModel = viewModel
        val hostActivity = requireActivity()
        product.originalJson?.let { json ->
            val skuDetails = SkuDetails(json)
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            // launchBillingFlow needs an Activity, so the host activity is passed rather than the
            // fragment.
            walletViewModel.playStoreBillingClient.launchBillingFlow(hostActivity, flowParams)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter and the layout manager only when no adapter is set yet.
        if (recycler_view?.adapter == null) {
            recycler_view?.adapter = adapter
            recycler_view?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        viewModel.run {
            viewModelScope.launch { getSkuDiamonds() }
            skuDiamonds.observe(viewLifecycleOwner, {
                // Null entries are dropped before the list is submitted, and the loading indicator
                // is hidden on every delivery.
                adapter.submitList(it.filterNotNull())
                progress_loading.hide()
            })
            diamondAmount.observe(viewLifecycleOwner, { amount ->
                val user = Gson().fromJson(
                    PrefsHolder.preferences.getString("current_user", null),
                    User::class.java
                )
                if (user != null) {
                    // For example, an amount of 50 added to a user holding 120 stores 170
                    // diamonds.
                    user.diamonds = amount + user.diamonds
                    val userJson = GsonBuilder().create().toJson(user)
                    StringHelper.putString(PrefsHolder.preferences, "current_user", userJson)
                    // After the updated JSON is written, the current user is reloaded and every
                    // binding expression is scheduled to be evaluated again.
                    loadCurrentUser()
                    viewBinding.invalidateAll()
                    val title = getString(R.string.msg_payment_success)
                    val message = getString(R.string.msg_payment_plus_diamond)
                    val layout = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_popup_diamond_coin_exp, null, false) as LinearLayout
                    layout.message.text = message
                    // Only a positive amount shows the popup. A zero or negative amount still
                    // changes the stored balance but gives no feedback.
                    if (amount > 0) {
                        layout.diamonds.show()
                        layout.iconDiamond.show()
                        layout.diamonds.text = "+$amount"
                        // The inflated layout carries the message and the +amount line. It becomes
                        // the dialog's custom view under the success icon.
                        PopupDialog(requireContext(), 4)
                            .apply {
                                setTitleText(title)
                                setIconDrawable(
                                    context.resources.getDrawable(
                                        R.drawable.ic_success_round,
                                        requireContext().theme
                                    )
                                )
                                setPositiveButtonText(getString(R.string.ok))
                                setCustomView(layout)
                                setPositiveButtonBackground(
                                    context.resources.getDrawable(
                                        R.drawable.bg_button_basic_corners,
                                        requireContext().theme
                                    )
                                )
                                show()
                            }
                    }
                }
            })
            disburseFailed.observe(viewLifecycleOwner, {
                requireActivity().showDialog(
                    message = getString(R.string.msg_payment_fail), textPositive = getString(R.string.ok)
                )
            })
            // Reload the SKU list once more after a short delay
            GlobalScope.launch(Dispatchers.Main) {
                delay(5_000L)
                viewModel.run {
                    viewModelScope.launch { getSkuDiamonds() }
                }
            }
        }
    }
}
