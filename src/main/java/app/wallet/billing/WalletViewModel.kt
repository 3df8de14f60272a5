/*
 * Drives Play Billing for diamond products: it caches SKU details, queries owned purchases and
 * consumes diamond purchases. A successful setup loads SKU details into skuDao and publishes them
 * to skuDiamonds, then queryPurchases feeds processPurchases. processPurchases keeps purchased
 * items and consumes the diamond ones through ConsumePurchaseListener. A dropped connection leads
 * to a reconnect. Results reach the UI only through the LiveData fields.
 */
package app.wallet.billing

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cache.dao.BillingRepository
import app.cache.entity.ProductEntity
import app.remote.service.UserService
import app.storage.prefs.PrefsHolder
import app.store.config.StoreConfig
import app.ui.base.BaseViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.User
import androidx.lifecycle.MutableLiveData

class WalletViewModel(
    val skuDao: BillingRepository,
    val application: Application,
    val userRepository: UserService
) : BaseViewModel(), PurchasesUpdatedListener, BillingClientStateListener {

	/**
	 * Must be assigned before connectBillingClient or any query, or access throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var playStoreBillingClient: BillingClient

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		when (billingResult.responseCode) {
			0 -> {
				// Inside apply, this is the copied list of diamond SKU ids that setSkusList
				// receives.
				ArrayList(StoreConfig.diamondUrls).apply {
					val params = SkuDetailsParams.newBuilder().also {
						it.setType("inapp")
						it.setSkusList(this)
					}.build()
					// The callback can arrive off the main thread, and launching in viewModelScope
					// moves the cache writes and the LiveData update onto it.
					playStoreBillingClient.querySkuDetailsAsync(params) { result, types ->
						if (types?.isNotEmpty() == true) {
							viewModelScope.launch {
								types.forEach { type ->
									skuDao.updateSkuDetails(type)
								}
								skuDiamonds.value = skuDao.queryPurchases()
							}
						}
					}
				}
				// Runs straight after the detail query is issued, without waiting for its
				// callback.
				queryPurchases()
			}
			// Code 3 is BILLING_UNAVAILABLE.
			3 -> {
				"1- ${billingResult.debugMessage}".apply {  }
			}
			else -> {
				"2- ${billingResult.debugMessage}".apply {  }
			}
		}
	}

	override fun onBillingServiceDisconnected() {
		connectBillingClient()
	}

	override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
		when (billingResult.responseCode) {
			0 -> {
				if (list != null) {
					processPurchases(list.toSet())
				}
			}
			7 -> {
				"5- ${billingResult.debugMessage}".apply {
					// Item already owned: refresh the owned purchases
					queryPurchases()
				}
			}
			-1 -> {
				// Code -1 is SERVICE_DISCONNECTED.
				connectBillingClient()
			}
			else -> {
				"6- ${billingResult.debugMessage}".apply {  }
			}
		}
	}

	/**
	 * Returns true when a new connection attempt started and false when the client was already
	 * ready; the result arrives later in onBillingSetupFinished.
	 */
	fun connectBillingClient() = when {
		!playStoreBillingClient.isReady -> {
			playStoreBillingClient.startConnection(this)
			true
		}
		else -> {
			false
		}
	}

	val currentUser = MutableLiveData<User>()
	fun loadCurrentUser() {
		// With no stored "current_user" JSON, Gson returns null and currentUser keeps its previous
		// value.
		Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)?.also { me -> currentUser.value = me }
	}

	/**
	 * Runs in a fresh IO scope that is not tied to the view model's lifecycle and returns that
	 * Job.
	 */
	fun processPurchases(purchases: Set<Purchase>) = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
		val validPurchases = HashSet<Purchase>(purchases.size)
		purchases.forEach { purchase ->
			// Raw state 4 means pending (2), anything else purchased (1)
			val purchaseState = purchase.purchaseState
			// Only state 1 is consumed; pending purchases are left untouched.
			if (purchaseState == 1) {
				validPurchases.add(purchase)
			} else {
				//Purchase Pending
			}
		}
		//Split diamond purchases from the rest
		val googlePlayPurchases = ArrayList<Purchase>()//Diamond purchases
		val gamePurchases = ArrayList<Purchase>()//Other purchases
		validPurchases.forEach { purchase ->
			if (StoreConfig.diamondUrls.contains(purchase.sku))
				googlePlayPurchases.add(purchase)
			else
				gamePurchases.add(purchase)
		}

		// A purchase without a token throws here, which stops the loop for the remaining
		// purchases.
		googlePlayPurchases.forEach { purchase ->
			val purchaseToken = purchase.purchaseToken
				?: throw IllegalArgumentException("Purchase token must be set")
			ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build().also {
				playStoreBillingClient.consumeAsync(it, ConsumePurchaseListener(purchase, this@WalletViewModel))
			}
		}
	}

	fun queryPurchases() {
		val purchases = HashSet<Purchase>()

		// This reads the client's cached in-app purchases synchronously, with no network round
		// trip.
		val purchasesResult = playStoreBillingClient.queryPurchases("inapp")
		purchasesResult.purchasesList?.also { results -> purchases.addAll(results) }


		var areSubscriptionsSupported = false
		val featureResult = playStoreBillingClient.isFeatureSupported("subscriptions")
		// On -1 it reconnects, but the method continues with the in-app purchases only.
		when (featureResult.responseCode) {
			0 -> {
				areSubscriptionsSupported = true
			}
			-1 -> {
				connectBillingClient()
			}
			else -> {
				"isSubscriptionSupported() error: ${featureResult.debugMessage}".apply { }
			}
		}

		if (areSubscriptionsSupported) {
			playStoreBillingClient.queryPurchases("subs").purchasesList?.forEach {
				purchase -> purchases.add(purchase)
			}
		} else {
			//Subscriptions not supported on current device
		}
		// Purchases from both queries go through the same filter and consume path.
		processPurchases(purchases)
	}

	/**
	 * The local cache comes first; a null or empty cache falls back to asking Play.
	 */
	fun getSkuDiamonds() = viewModelScope.launch {
		skuDao.queryPurchases().let { productEntities ->
			if (productEntities.isNullOrEmpty()) {
				getServerSkuDiamonds()
			} else {
				skuDiamonds.value = productEntities
			}
		}
	}

	fun getServerSkuDiamonds() = viewModelScope.launch {
		val params = SkuDetailsParams.newBuilder().also {
			it.setType("inapp")
			it.setSkusList(ArrayList(StoreConfig.diamondUrls))
		}.build()
		// It bridges the callback API to a suspending await, so the cache writes below run only
		// after Play answers.
		val deferred = CompletableDeferred<SkuDetailsResult>()
		playStoreBillingClient.querySkuDetailsAsync(params) { billingResult, list -> deferred.complete(SkuDetailsResult(billingResult, list)) }
		deferred.await().let { result ->
			if (result.skuDetailsList.isNullOrEmpty()) {
				// An empty answer leaves skuDiamonds unchanged.
				return@launch
			} else {
				result.skuDetailsList?.apply {
					for (types in this) {
						skuDao.updateSkuDetails(types)
					}
				}
				// It re-reads the cache, so the published list matches the stored rows.
				skuDiamonds.value = skuDao.queryPurchases()
			}
		}
	}

	/**
	 * Set only from a 201 exchange response.
	 */
	val diamondAmount = MutableLiveData<Int>()
	val skuDiamonds = MutableLiveData<List<ProductEntity?>>()
	/**
	 * Set true when exchangeDiamonds answers with any status other than 201.
	 */
	val disburseFailed = MutableLiveData<Boolean>()
}
