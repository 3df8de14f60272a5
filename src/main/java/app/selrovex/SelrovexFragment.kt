/*
 * Builds a home screen with four tabbed pages in a ViewPager2 and shortcut buttons for search,
 * duet, wallet and tasks. onViewCreated first moves the toolbar and action icons below the status
 * bar. It then fills a TabsAdapter with tab data for "recommend", "duet", "hot" and "trending" and
 * links it to the TabLayout through a TabLayoutMediator. The mediator's strategy leaves tabs
 * blank, so the titled tabs are rebuilt afterwards. The pagerAdapter field is shared with the tab
 * listener, which reloads the selected page. The wallet and task buttons open their screens only
 * when a saved user is found, and otherwise show the login dialog.
 */
package app.selrovex

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.cache.dao.getStatusBarHeight
import app.cache.dao.setSingleClick
import app.cache.dao.setMarginTop
import app.cache.dao.getTabData
import app.callback.ReloadListener
import app.login.LoginFragment
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment2
import app.ui.fragment.TabsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.duet.DuetActivity
import mtp.media.karaoke.ui.screen.profile.task.TaskActivity
import mtp.media.karaoke.ui.screen.search.SearchActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelrovexFragment() : BaseFragment2<androidx.databinding.ViewDataBinding, SelrovexViewModel>() {
    override val layoutId = R.layout.selrovex_fragment
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SelrovexViewModel>() }
    /**
     * Assigned in onViewCreated and read by the tab listener to look up page fragments, so it is
     * null until the view has been created.
     */
    private var pagerAdapter: TabsAdapter? = null


    /**
     * Shows LoginFragment as a dialog on the activity's fragment manager under the tag
     * "LoginForm". The wallet and task buttons call it when no stored user parses.
     */
    fun showLoginDialog() {
        val dialogFragment = LoginFragment.newInstance(-1)
        dialogFragment.show(
            requireActivity().supportFragmentManager, "LoginForm"
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the toolbar
        val statusBarHeight = requireActivity().getStatusBarHeight()
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setMarginTop(statusBarHeight)
        requireView().findViewById<ConstraintLayout>(R.id.actionIconLayout)!!.let {
            val params: ViewGroup.MarginLayoutParams? = it.layoutParams as? ViewGroup.MarginLayoutParams
            // The layout's own top margin is kept and the status bar height is added to it. For
            // example, a 24px bar and an 8px margin pass 32 to setMarginTop. Layout params without
            // margins count as 0.
            val additionalTopMargin = params?.topMargin ?: 0
            it.setMarginTop(statusBarHeight + additionalTopMargin)
        }
        // The order of this list sets the page order in the adapter and the tab order below, so
        // position i in both refers to the same entry.
        val tabs = listOf(
            getTabData("recommend"),
            getTabData("duet"),
            getTabData("hot"),
            getTabData("trending")
        )
        pagerAdapter = TabsAdapter(tabs, requireActivity())
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager)!!
        viewPager.adapter = pagerAdapter
        var tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager, TabConfigStrategy
        )
        tabLayoutMediator.attach()
        // The mediator's strategy sets no text, so its tabs are dropped and replaced by tabs
        // labelled from the tab data.
        tabLayout.removeAllTabs()
        for (i in tabs.indices) {
            val tab = tabLayout.newTab()
            tab.setText(tabs[i].text)
            // The second argument is true only while the layout is still empty, so only the first
            // tab added is selected.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. Only page fragments that implement
                // ReloadListener are reloaded.
                val fragment = pagerAdapter?.getFragment(tab?.position ?: 0)
                if (fragment is ReloadListener) {
                    fragment.onReload()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The tab layout has already moved its selection on, so the pager follows it
                // rather than going back to the tab being left.
                val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager)!!
                viewPager.setCurrentItem(tabLayout.selectedTabPosition)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
        // The search screen opens with the no-animation flag and then a fade transition in place
        // of the default one.
        requireView().findViewById<TextView>(R.id.btnSearch)!!.setSingleClick {
            startActivity(Intent(activity, SearchActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        requireView().findViewById<RelativeLayout>(R.id.btnDuet)!!.setSingleClick {
            val intent = Intent(requireContext(), DuetActivity::class.java)
            navigateTo(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.btnWallet)!!.setSingleClick {
            // A user counts as logged in only when "current_user" is stored and Gson turns it into
            // a non-null User. A missing key or the JSON text null leads to the login dialog.
            val userJson = PrefsHolder.preferences.getString("current_user", null)
            if (userJson != null && GsonBuilder().create().fromJson(
                    userJson, User::class.java
                ) != null
            ) {
                navigateTo(WalletActivity.createIntent(requireContext()))
            } else {
                showLoginDialog()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.btnTask)!!.setSingleClick {
            // This is the same login check as the wallet button, leading to TaskActivity instead.
            val userJson = PrefsHolder.preferences.getString("current_user", null)
            if (userJson != null && GsonBuilder().create().fromJson(
                    userJson, User::class.java
                ) != null
            ) {
                val intent = Intent(requireContext(), TaskActivity::class.java)
                navigateTo(intent)
            } else {
                showLoginDialog()
            }
        }
    }

}
