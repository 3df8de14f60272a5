/*
 * Checks the wallet end to end. Before each test, two diamond products are offered through
 * BillingStandIn, and the store is reset after each test. Purchases are either approved or left
 * unpaid, and the stub server and the stored user are read back to see what was credited.
 * openWallet reaches the wallet from the catalogue's button; open builds the WalletActivity from
 * whichever intent a screen started. skuRow finds a store row by a text it shows, and storedUser
 * checks each credit on the device as well as on the server.
 */
package mtp.media.karaoke.ui.screen.wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.profile.ui.ProfileFragment
import app.storage.prefs.PrefsHolder
import app.wallet.billing.WalletViewModel
import mtp.media.karaoke.data.local.db.AppDatabase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.MainScreenTest
import java.time.Duration

/** The wallet: balances on the coin and star tabs, the diamond store, buying diamonds through billing. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest : MainScreenTest() {

    @Before
    fun store() {
        // Starts from an empty store (reset leaves it answering with nothing), then offers the two
        // diamond products.
        BillingStandIn.reset()
        BillingStandIn.offer(product("lv1", "10 diamonds", "$0.99"))
        BillingStandIn.offer(product("lv2", "50 diamonds", "$3.99"))
    }

    @After
    fun emptyStore() = BillingStandIn.reset()

    @Test
    fun fromTheCatalogueBuyingDiamondsCreditsThemOnlyOncePaid() {
        signIn(3) // 200 diamonds
        val wallet = openWallet()
        // The texts looked for are the balance 200 and the numbers and prices from the two
        // products' titles.
        waitFor { texts(wallet.window.decorView).containsAll(listOf("200", "10", "$0.99", "50", "$3.99")) }

        click(skuRow(wallet, "$3.99")) // the store answers unpaid
        idle()
        assertEquals(200, server.state().users[3]!!.diamonds)
        // An unpaid purchase adds no diamonds and records no transaction.
        assertTrue(server.state().transactions.isEmpty())

        // The next purchase is approved under this order id.
        BillingStandIn.approveNextPurchase("GPA.0001")
        click(skuRow(wallet, "$3.99"))
        val popup = popupTexts()
        assertTrue(popup.toString(), popup.contains("+50"))
        // 200 plus the 50 from the lv2 product gives 250, on the server and, below, in the stored
        // user, with the order recorded once.
        assertEquals(250, server.state().users[3]!!.diamonds)
        assertEquals(setOf("GPA.0001"), server.state().transactions)
        assertEquals(250, storedUser().diamonds)
        ShadowDialog.getLatestDialog().dismiss()
        // With the popup dismissed, the wallet itself must show the new balance.
        waitFor { texts(wallet.window.decorView).contains("250") }
    }

    @Test
    fun fromTheProfileTheCoinAndStarTabsShowTheStoredBalances() {
        // The server user gets 7 stars before signing in; the star tab must later show them.
        server.state().users[3]!!.stars = 7
        signIn(3)
        val main = launchMain()
        click(main.findViewById<View>(R.id.navigation_profile)!!)
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment }
        waitFor { profile.view?.findViewById<View>(R.id.btnWallet)?.isShown == true }
        click(profile.requireView().findViewById<View>(R.id.btnWallet)!!)
        val wallet = open(main)
        val pager = wallet.findViewById<ViewPager2>(R.id.viewpager)!!
        // Page 1 is expected to show a balance of 1000, and page 2 the 7 stars.
        pager.currentItem = 1
        waitFor { texts(wallet.window.decorView).contains("1000") }
        pager.currentItem = 2
        idle()
        assertTrue(texts(wallet.window.decorView).contains("7"))
    }

    @Test
    fun theStoresProductsAreKeptInTheSkuTableAndShownFromIt() {
        signIn(3)
        val first = openWallet()
        waitFor { texts(first.window.decorView).contains("$3.99") }
        val skus = get<AppDatabase>().skuDao()
        // The sku table holds both products' ids in the order the store offered them.
        assertEquals(listOf("mtp.media.karaoke.lv1.diamonds", "mtp.media.karaoke.lv2.diamonds"),
            runBlocking { skus.queryPurchases() }.map { it!!.sku })
        first.finish()

        BillingStandIn.reset() // the store now answers with nothing
        // A fresh wallet is built from createIntent; the products still appear, so they come from
        // the sku table.
        val again = Robolectric.buildActivity(WalletActivity::class.java, WalletActivity.createIntent(first)).setup().visible().get()
        waitFor { texts(again.window.decorView).containsAll(listOf("$0.99", "$3.99")) }
    }

    @Test
    fun aPendingPurchaseIsNeitherConsumedNorExchanged() {
        signIn(3)
        val wallet = openWallet()
        waitFor { texts(wallet.window.decorView).contains("$3.99") }
        // The purchase is built by hand from JSON and handed straight to the view model's purchase
        // listener, bypassing any tap.
        val pending = Purchase(Gson().toJson(mapOf("orderId" to "GPA.0002", "productId" to "mtp.media.karaoke.lv2.diamonds",
            "purchaseState" to 4, "purchaseToken" to "pending-token", "purchaseTime" to 0)), "")
        wallet.viewModel.onPurchasesUpdated(BillingResult(0, ""), listOf(pending))
        idle()
        // Nothing reaches the server, and neither balance changes.
        assertTrue(server.state().transactions.isEmpty())
        assertEquals(200, server.state().users[3]!!.diamonds)
        assertEquals(200, storedUser().diamonds)
    }

    @Test
    fun anExchangeTheServerRefusesShowsItsMessageAndCreditsNothing() {
        signIn(3)
        server.state().transactions.add("GPA.0003") // this order was exchanged before
        val wallet = openWallet()
        waitFor { texts(wallet.window.decorView).contains("$0.99") }

        BillingStandIn.approveNextPurchase("GPA.0003")
        click(skuRow(wallet, "$0.99"))
        // The popup shows the server's refusal text, and neither balance changes.
        assertTrue(popupTexts().contains("This transaction was already exchanged."))
        assertEquals(200, server.state().users[3]!!.diamonds)
        assertEquals(200, storedUser().diamonds)
    }

    @Test
    fun aProductTitleOfOneWordShowsWhole() {
        // Replaces the offered products with a single one whose title is one word.
        BillingStandIn.reset()
        BillingStandIn.offer(product("lv1", "Gems", "$0.99"))
        signIn(3)
        val wallet = openWallet()
        waitFor { texts(wallet.window.decorView).containsAll(listOf("Gems", "$0.99")) }
    }

    @Test
    fun signedOutTheWalletButtonAsksToLogIn() {
        val main = launchMain()
        click(main.findViewById<View>(R.id.btnWallet)!!)
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // Instead of opening the wallet, the button adds the fragment tagged "LoginForm".
        assertTrue(main.supportFragmentManager.findFragmentByTag("LoginForm") != null)
    }

    /**
     * Builds store details whose product id is "mtp.media.karaoke.<level>.diamonds"; the title
     * also serves as the description.
     */
    private fun product(level: String, title: String, price: String) = SkuDetails(
        Gson().toJson(mapOf("productId" to "mtp.media.karaoke.$level.diamonds", "type" to "inapp",
            "price" to price, "title" to title, "description" to title))
    )

    private fun openWallet(): WalletActivity {
        val main = launchMain()
        click(main.findViewById<View>(R.id.btnWallet)!!)
        return open(main)
    }

    /**
     * Takes the intent the screen started last, checks that it targets WalletActivity, and builds
     * that activity from it.
     */
    private fun open(from: Activity): WalletActivity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().visible().get()
    }

    /**
     * Looks only at the rows laid out now, and returns the row's rootView, the view tapped to buy.
     */
    private fun skuRow(wallet: WalletActivity, title: String): View {
        val list = wallet.findViewById<RecyclerView>(R.id.recycler_view)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
        return row.findViewById(R.id.rootView)!!
    }
}
