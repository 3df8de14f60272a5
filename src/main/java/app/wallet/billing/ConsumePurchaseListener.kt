/*
 * Credits diamonds once Play Billing confirms that a purchase was consumed.
 * WalletViewModel.processPurchases creates one instance per diamond purchase and hands it to
 * consumeAsync. On a successful consume of a SKU listed in StoreConfig.diamondUrls, it formats the
 * purchase time, builds a request map and calls userRepository.exchangeDiamonds. The outcome goes
 * back through the view model's diamondAmount, disburseFailed or handleError.
 */
package app.wallet.billing

import androidx.lifecycle.viewModelScope
import app.store.config.StoreConfig
import app.util.DeviceUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

class ConsumePurchaseListener(private val purchase: Purchase, private val viewModel: WalletViewModel) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        when (billingResult.responseCode) {
            // Response code 0 is the Play Billing OK code; no other code starts a diamond
            // exchange.
            0 -> {
                viewModel.viewModelScope.launch {
                    if (StoreConfig.diamondUrls.contains(purchase.sku)) {
                        val purchaseTime = purchase.purchaseTime
                        val dateFormat = "yyyy-MM-dd HH:mm:ss"
                        // The pattern is a fixed non-blank string, so the formatting branch always
                        // runs. If formatting throws, date is null and the map gets the text
                        // "null".
                        val date = if (dateFormat.isNotBlank()) {
                            try {
                                // purchaseTime is in epoch milliseconds and is rendered in the
                                // device's default locale and time zone.
                                SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date(purchaseTime))
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        // These keys and values make up the whole request body for
                        // exchangeDiamonds.
                        val params = hashMapOf<String, Any>(
                            "transaction_id" to purchase.orderId,
                            "product_id" to purchase.sku,
                            "date" to date.toString(),
                            "state" to "purchased",
                            "unique_id" to DeviceUtils.getUniqueId(viewModel.application.applicationContext)
                        )
                        // The network call runs in its own coroutine, and its exceptions are
                        // caught here and sent to handleError.
                        viewModel.viewModelScope.launch {
                            try {
                                viewModel.userRepository.exchangeDiamonds(params).also {
                                    // 201: diamonds were credited
                                    if (it.status == 201) {
                                        // viewModelScope runs on the main thread, so LiveData can
                                        // be set directly; any status other than 201 marks the
                                        // disbursement as failed.
                                        viewModel.diamondAmount.value = it.amount
                                    } else {
                                        viewModel.disburseFailed.value = true
                                    }
                                }
                            } catch (e: Exception) {
                                viewModel.handleError(e)
                            }
                        }
                    }
                }
            }
            else -> "handleConsumablePurchasesAsync: ${billingResult.debugMessage}".apply {  }
        }
    }
}
