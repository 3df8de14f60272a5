/*
 * Shows a refreshable list of Present items that loads more as it scrolls, in a FanGiftAdapter
 * whose clicks go through ShowProfileOnClick. onCreate copies the "mode" and "id" intent extras
 * into the view model's loadMode and pageIndex before calling super.onCreate, so both values are
 * set before the base activity's setup runs. It then places the app bar below a transparent status
 * bar and sets up the toolbar.
 */
package mtp.media.karaoke.ui.screen.gift.fan

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshActivity
import app.ui.base.BaseViewModel
import app.ui.gift.fan.FanGiftAdapter
import app.ui.gift.fan.FanGiftViewModel
import app.ui.gift.fan.ShowProfileOnClick
import app.ui.navigation.NavigationHelper
import com.google.android.material.appbar.AppBarLayout
import kotlin.LazyThreadSafetyMode.NONE
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

class FanGiftActivity : BaseLoadMoreRefreshActivity() {

  private val layoutRes = R.layout.fan_gift_activity

  companion object

  var mode = 0
  var giftId = 0

  override fun getLayoutId() = layoutRes

  /**
   * lazy(NONE) skips locking. The view model is built on first access, which here is inside
   * onCreate.
   */
  override val viewModel by lazy(NONE) { getViewModel(FanGiftViewModel::class, null, null) }

  override fun provideViewModel(): BaseViewModel = viewModel

  private val adapter by lazy { FanGiftAdapter(ShowProfileOnClick(this)) }

  override fun createAdapter(): BaseListAdapter<Present, out ViewDataBinding> = adapter

  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing extra reads as 0 for both fields.
    mode = intent.getIntExtra("mode", 0)
    giftId = intent.getIntExtra("id", 0)

    viewModel.loadMode.value = mode
    viewModel.pageIndex.value = giftId

    super.onCreate(savedInstanceState)

    makeStatusBarTransparent()
    val statusBarHeight = getStatusBarHeight()
    // A top margin equal to the status bar height keeps the app bar from drawing under the now
    // transparent status bar. The !! throws if the layout has no appBar.
    findViewById<AppBarLayout>(R.id.appBar)!!.setMarginTop(statusBarHeight)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.run {
      setTitle(R.string.title_fan_gift)
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }
  }

  override fun onEmpty() {
    // statusView is looked up twice; ?. turns both calls into no-ops if the layout lacks it.
    findViewById<BackgroundMessageView>(R.id.statusView)?.show()
    findViewById<BackgroundMessageView>(R.id.statusView)
      ?.showMessage(R.drawable.ic_no_gift, R.string.message_gift_empty, null)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The toolbar's up arrow goes back through NavigationHelper and returns true, so the event
    // counts as handled.
    if (id == android.R.id.home) {
      NavigationHelper.goBack()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}
