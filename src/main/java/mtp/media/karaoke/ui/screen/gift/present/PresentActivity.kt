/*
 * Shows one receiver's Present items in a three-column grid, refreshed and paged by the base
 * load-more activity. onCreate copies the "receiver_id" extra (0 if absent) into the view model
 * before super.onCreate, so it is set before the base setup runs. Once the app bar and toolbar are
 * set up, the adapter's itemWidth is sized with integer math to a third of the screen width less
 * 6. For example, a width of 1080 gives 1080 / 3 - 6 = 354. The cast there holds because
 * createAdapter returns the same lazily built PresentAdapter on every call.
 */
package mtp.media.karaoke.ui.screen.gift.present

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getScreenWidth
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.gift.present.PresentAdapter
import app.gift.present.PresentViewModel
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshActivity
import app.ui.base.BaseViewModel
import app.ui.navigation.NavigationHelper
import com.google.android.material.appbar.AppBarLayout
import kotlin.LazyThreadSafetyMode.NONE
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

class PresentActivity : BaseLoadMoreRefreshActivity() {

  private val layoutRes = R.layout.present_activity

  companion object

  var receiverId: Int = 0

  override fun getLayoutId() = layoutRes

  override val viewModel by lazy(NONE) { getViewModel(PresentViewModel::class, null, null) }

  override fun provideViewModel(): BaseViewModel = viewModel

  /**
   * One adapter instance serves both the list and the itemWidth assignment in onCreate.
   */
  private val adapter by lazy { PresentAdapter() }

  override fun createAdapter(): BaseListAdapter<Present, out ViewDataBinding> = adapter

  /**
   * Three spans per row, matching the division by 3 used for itemWidth.
   */
  override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 3)

  override fun onCreate(savedInstanceState: Bundle?) {
    receiverId = intent.getIntExtra("receiver_id", 0)
    viewModel.receiverId.value = receiverId

    super.onCreate(savedInstanceState)

    makeStatusBarTransparent()
    val statusBarHeight = getStatusBarHeight()
    // This pushes the app bar below the transparent status bar. The !! throws if the layout has no
    // appBar.
    findViewById<AppBarLayout>(R.id.appBar)!!.setMarginTop(statusBarHeight)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.run {
      setTitle(R.string.txt_gifts)
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }

    (createAdapter() as PresentAdapter).itemWidth = getScreenWidth(this).div(3) - 6
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The home (up) item goes back through NavigationHelper and returns true so the event is
    // consumed.
    if (id == android.R.id.home) {
      NavigationHelper.goBack()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onEmpty() {
    // Both lookups are null-safe, so a layout without statusView simply shows no message.
    findViewById<BackgroundMessageView>(R.id.statusView)?.show()
    findViewById<BackgroundMessageView>(R.id.statusView)
      ?.showMessage(R.drawable.ic_no_gift, R.string.message_gift_empty, null)
  }
}
