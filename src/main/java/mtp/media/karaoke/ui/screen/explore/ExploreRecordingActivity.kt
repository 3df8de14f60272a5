/*
 * Lists trending recordings in a two-column grid under a toolbar titled from the intent. Before
 * the base class's onCreate runs, onCreate sets recording type 4 and the "sub_mode" filter on the
 * RecordingViewModel. It also sizes the adapter's cells from the screen width, so both are ready
 * when the base class takes the adapter from createAdapter. Finally it moves the app bar below the
 * now transparent status bar.
 */
package mtp.media.karaoke.ui.screen.explore

import app.ui.navigation.NavigationHelper
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseListBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshFragment
import app.explore.ExploreRecordingClickHandler
import app.explore.TrendingRecordingAdapter
import app.karaoke.recording.RecordingViewModel
import app.cache.dao.getScreenWidth
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import com.google.android.material.appbar.AppBarLayout
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

class ExploreRecordingActivity : BaseLoadMoreRefreshFragment<BaseListBinding, RecordingViewModel, Recording>() {
    override fun getLayoutId(): Int = R.layout.explore_recording_activity

    override val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(RecordingViewModel::class, null, null)
    }

    /**
     * Two columns, matching the half-screen cell width computed in onCreate.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2)
    }

    /**
     * A single lazy instance, so the sizes set through createAdapter in onCreate land on the
     * adapter the list uses.
     */
    private val adapter by lazy { TrendingRecordingAdapter(ExploreRecordingClickHandler(this)) }

    override fun createAdapter(): BaseListAdapter<Recording, out ViewDataBinding> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel.recordingType.value = 4
        // sub_mode defaults to 1 when the intent lacks it.
        viewModel.typeFilter.value = intent.getIntExtra("sub_mode", 1)

        val screenWidth = getScreenWidth(this)
        // Each cell is half the screen minus 32, with a 4:5 width-to-height ratio. On a 1080-wide
        // screen that gives 540 - 32 = 508 wide and 508 / 0.8 = 635 high, with toInt dropping any
        // fraction.
        val itemWidth = (screenWidth / 2) - 32
        val itemHeight = itemWidth / 0.8
        (createAdapter() as TrendingRecordingAdapter).itemWidth = itemWidth
        (createAdapter() as TrendingRecordingAdapter).itemHeight = itemHeight.toInt()
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        val statusBarHeight = getStatusBarHeight()
        // The top margin equals the status bar height so the toolbar is not drawn under the
        // transparent status bar; the !! throws if the layout lacks appBar.
        val layout = findViewById<AppBarLayout>(R.id.appBar)!!
        layout.setMarginTop(statusBarHeight)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up is consumed here and routed through NavigationHelper.
            android.R.id.home -> {
                NavigationHelper.onHomeSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
