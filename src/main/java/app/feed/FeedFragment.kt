package app.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import j.a.attr.FeedViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.setSingleClick
import app.cache.dao.setCustomRefreshing
import app.cache.dao.tabForId
import app.callback.ReloadListener
import app.karaoke.recording.RecordingFragment
import app.ui.base.BaseFragment2
import app.ui.base.BaseViewModel
import app.ui.fragment.TabsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.feed_fragment.*
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedFragment : BaseFragment2() {
    private val layoutRes = R.layout.feed_fragment
    private val adapter: FeedAdapter by viewModel()

    private val viewModel: FeedViewModel by activityViewModels()

    var tabPagerAdapter: TabsAdapter? = null

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun getViewModel(): BaseViewModel {
        return adapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results go to page 1 as a RecordingFragment; if the pager is not set up or that page is
        // another type, the exception is caught and the result dropped.
        try {
            (tabPagerAdapter?.getFragment(1) as RecordingFragment)
                .onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
        } catch (exception: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarHeight = requireActivity().getStatusBarHeight()
        app_bar.setCustomRefreshing(statusBarHeight)

        viewModel.isPlaying.observe(viewLifecycleOwner) {
            if (it) {
                eq.playAnimation()
            } else {
                eq.pauseAnimation()
            }
        }
        eq.setSingleClick {
            viewModel.userId.value?.let {
                // Only a positive user id opens the player.
                if (it > 0) navigateTo(
                    PlayingActivity
                        .createIntent(
                            requireContext(),
                            it
                        )
                )
            }
        }

        // Switch tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Pages that implement ReloadListener reload on reselect; other pages ignore it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tabPagerAdapter?.getFragment(tab.position) as? ReloadListener)?.onReload()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewpager.currentItem = tab.position
            }
        })
    }

    private var tabsLoaded = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isUserVisible != isVisibleToUser) {
            isUserVisible = isVisibleToUser
        }
        // Tabs are built once, on first visibility; tabsLoaded stops later visibility changes from
        // rebuilding the pager.
        if (isUserVisible && !tabsLoaded) {
            tabsLoaded = true
            val arr = arrayOf(
                tabForId("following"),
                tabForId("nearby")

            )
            arr.toList().let {
                // Set up ViewPager.
                tabPagerAdapter = TabsAdapter(it, requireActivity())
                viewpager.adapter = tabPagerAdapter
                // The mediator keeps tabs and pager in sync, but its tabs are blank, so they are
                // replaced below with titled ones.
                TabLayoutMediator(tabLayout, viewpager, EmptyTabConfigurator).attach()
                tabLayout.removeAllTabs()
                for (i in it.indices) {
                    // Only the first added tab is selected, since tabCount is 0 only then.
                    tabLayout.newTab()
                        .also { tab -> tab.text = it[i].text }
                        .apply { tabLayout.addTab(this, tabLayout.tabCount == 0) }
                }
            }
        }
    }
}
