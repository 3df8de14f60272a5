/*
 * Shows a two-tab screen whose tabs come from tab data keyed "new" and "top" and are paged through
 * a pager. The toolbar sits below a transparent status bar, and its home button navigates back.
 * Tab headers are rebuilt by hand after the mediator attaches. Selecting a tab moves the pager,
 * and reselecting one asks its fragment to reload when that fragment implements ReloadListener.
 */
package mtp.media.karaoke.ui.screen.duet

import app.ui.navigation.NavigationHelper
import android.os.Bundle
import android.view.MenuItem
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getTabData
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.callback.ReloadListener
import app.duet.create.NoOpTabConfigurator
import app.karaoke.recording.RecordingViewModel
import app.login.LoginFragment
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import app.ui.fragment.TabsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.duet_activity.*
import mtp.media.karaoke.R

class DuetActivity : BaseActivity<androidx.databinding.ViewDataBinding, RecordingViewModel>(), LoginFragment.OnFragmentInteractionListener {

	override fun getLayoutId(): Int = R.layout.duet_activity

	/**
	 * NONE skips locking, so the view model must be read from one thread only.
	 */
	private val presenterLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel(RecordingViewModel::class, null, null) }
	override val viewModel: RecordingViewModel by presenterLazy


	private var adapter: TabsAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		makeStatusBarTransparent()

		// Offsets the app bar by the status bar height so it is not drawn under the transparent
		// bar.
		appBar.setMarginTop(getStatusBarHeight())
		toolbarTitle.text = getString(R.string.txt_join_duet)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)


		val tabs = listOf(getTabData("new"), getTabData("top"))
		adapter = TabsAdapter(tabs, this)
		viewpager.adapter = adapter
		val tabLayoutMediator = TabLayoutMediator(tabLayout, viewpager, NoOpTabConfigurator)
		tabLayoutMediator!!.attach()

		// Replaces the mediator's tabs with one per data entry; only the first added (tabCount 0)
		// is selected.
		tabLayout.removeAllTabs()
		for (i in tabs.indices) {
			val tab: TabLayout.Tab = tabLayout.newTab()
			tab.setText(tabs[i].text)
			tabLayout.addTab(tab, tabLayout.tabCount == 0)
		}

		tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabUnselected(tab: TabLayout.Tab?) {}
			override fun onTabReselected(tab: TabLayout.Tab?) {
				// A null tab falls back to position 0; a null fragment fails the is check and is
				// skipped.
				adapter?.getFragment(tab?.position?: 0).let {
					if (it is ReloadListener)
						it.onReload()
				}
			}
			override fun onTabSelected(tab: TabLayout.Tab?) {
				viewpager.setCurrentItem(tab?.position?: 0)
			}

		})
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		android.R.id.home -> {
			// Returning true consumes the home press after navigating back.
			NavigationHelper.navigateBack()
			true
		}
		else -> {
			super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Required by the login listener interface; position changes are ignored here.
	 */
	override fun onTabSelected(position: Int) {
	}

	companion object {


	}
}
