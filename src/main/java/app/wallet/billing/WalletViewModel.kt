package app.wallet.billing

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cache.dao.BillingRepository
import app.cache.entity.ProductEntity
import app.remote.service.UserService
import app.storage.prefs.PrefsHolder
import app.store.config.StoreConfig
import app.ui.base.BaseViewModel
import c.d.a.a.a
import c.d.a.a.c_2
import c.d.a.a.d
import c.d.a.a.f
import c.d.a.a.g
import c.d.a.a.i
import c.d.a.a.j_2
import c.d.a.a.l
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.User
import z0.r.t

class WalletViewModel(
    val skuDao: BillingRepository,
    val application: Application,
    val userRepository: UserService
) : BaseViewModel(), i, d {

	lateinit var playStoreBillingClient: a

	override fun b(billingResult: f) {
		when (billingResult.a) {
			0 -> {
				ArrayList(StoreConfig.diamondUrls).apply {
					val params = j_2().also {
						it.a = "inapp"
						it.b = this
					}
					playStoreBillingClient.g(params) { result, types ->
						if (types?.isNotEmpty() == true) {
							viewModelScope.launch {
								types.forEach { type ->
									skuDao.updateSkuDetails(type)
								}
								skuDiamonds.j(skuDao.queryPurchases())
							}
						}
					}
				}
				queryPurchases()
			}
			3 -> {
				"1- ${billingResult.b}".apply {  }
			}
			else -> {
				"2- ${billingResult.b}".apply {  }
			}
		}
	}

	override fun c() {
		connectBillingClient()
	}

	override fun a(billingResult: f, list: List<Purchase>?) {
		when (billingResult.a) {
			0 -> {
				if (list != null) {
					processPurchases(list.toSet())
				}
			}
			7 -> {
				"5- ${billingResult.b}".apply {
					// Item already owned: refresh the owned purchases
					queryPurchases()
				}
			}
			-1 -> {
				connectBillingClient()
			}
			else -> {
				"6- ${billingResult.b}".apply {  }
			}
		}
	}

	fun connectBillingClient() = when {
		!playStoreBillingClient.d() -> {
			playStoreBillingClient.h(this)
			true
		}
		else -> {
			false
		}
	}

	val currentUser = t<User>()
	fun loadCurrentUser() {
		Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)?.also { me -> currentUser.j(me) }
	}

	fun processPurchases(purchases: Set<Purchase>) = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
		val validPurchases = HashSet<Purchase>(purchases.size)
		purchases.forEach { purchase ->
			// Raw state 4 means pending (2), anything else purchased (1)
			val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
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
			if (StoreConfig.diamondUrls.contains(purchase.a()))
				googlePlayPurchases.add(purchase)
			else
				gamePurchases.add(purchase)
		}

		googlePlayPurchases.forEach { purchase ->
			val purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
				?: throw IllegalArgumentException("Purchase token must be set")
			g().also { it.a = purchaseToken }.also {
				playStoreBillingClient.a(it, ConsumePurchaseListener(purchase, this@WalletViewModel))
			}
		}
	}

	fun queryPurchases() {
		val purchases = HashSet<Purchase>()

		val purchasesResult = playStoreBillingClient.f("inapp")
		purchasesResult.a?.also { results -> purchases.addAll(results) }


		var areSubscriptionsSupported = false
		val featureResult = playStoreBillingClient.c("subscriptions")
		when (featureResult.a) {
			0 -> {
				areSubscriptionsSupported = true
			}
			-1 -> {
				connectBillingClient()
			}
			else -> {
				"isSubscriptionSupported() error: ${featureResult.b}".apply { }
			}
		}

		if (areSubscriptionsSupported) {
			playStoreBillingClient.f("subs").a?.forEach {
				purchase -> purchases.add(purchase)
			}
		} else {
			//Subscriptions not supported on current device
		}
		processPurchases(purchases)
	}

	fun getSkuDiamonds() = viewModelScope.launch {
		skuDao.queryPurchases().let { productEntities ->
			if (productEntities.isNullOrEmpty()) {
				getServerSkuDiamonds()
			} else {
				skuDiamonds.j(productEntities)
			}
		}
	}

	fun getServerSkuDiamonds() = viewModelScope.launch {
		val params = j_2().also {
			it.a = "inapp"
			it.b = ArrayList(StoreConfig.diamondUrls)
		}
		val deferred = CompletableDeferred<l>()
		playStoreBillingClient.g(params, c_2(deferred))
		deferred.await().let { result ->
			if (result.b.isNullOrEmpty()) {
				return@launch
			} else {
				result.b?.apply {
					for (types in this) {
						skuDao.updateSkuDetails(types)
					}
				}
				skuDiamonds.j(skuDao.queryPurchases())
			}
		}
	}

	val diamondAmount = t<Int>()
	val skuDiamonds = t<List<ProductEntity>>()
	val disburseFailed = t<Boolean>()
}
