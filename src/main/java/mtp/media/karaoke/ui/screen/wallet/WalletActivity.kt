package mtp.media.karaoke.ui.screen.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getTabData
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.databinding.TabsBinding
import app.ui.base.BaseActivity
import app.ui.fragment.TabsAdapter
import app.wallet.billing.NoOpTabConfigurator
import app.wallet.billing.WalletViewModel
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mtp.media.karaoke.R

/**
 * The wallet: diamond, coin and star tabs sharing this activity's WalletViewModel, which also
 * listens to the billing client built here.
 */
class WalletActivity : BaseActivity<TabsBinding, WalletViewModel>() {

    override fun getLayoutId(): Int = R.layout.wallet_activity

    override val viewModel: WalletViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(WalletViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tabs' fragments ask for the view model by its class from this activity's store, so
        // it is made (through Koin) before they are, and the billing client is ready for them.
        viewModel.playStoreBillingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(viewModel)
            .build()
        viewModel.connectBillingClient()
        // The tabs show the balances of the stored user.
        viewModel.loadCurrentUser()

        makeStatusBarTransparent()
        findViewById<android.view.View>(R.id.appBar)!!.setMarginTop(getStatusBarHeight())
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        findViewById<android.widget.TextView>(R.id.toolbarTitle)!!.text = getString(R.string.title_wallet)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val tabs = listOf(getTabData("diamond"), getTabData("coin"), getTabData("star"))
        val viewpager = findViewById<ViewPager2>(R.id.viewpager)!!
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)!!
        viewpager.adapter = TabsAdapter(tabs, this)
        TabLayoutMediator(tabLayout, viewpager, NoOpTabConfigurator).attach()
        // The mediator leaves the tabs blank; each takes its title from its TabData.
        for (i in tabs.indices) {
            tabLayout.getTabAt(i)?.setText(tabs[i].text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WalletActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }
}
