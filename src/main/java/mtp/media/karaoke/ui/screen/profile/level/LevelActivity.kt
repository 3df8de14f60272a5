/*
 * Sets up a profile-level screen drawn behind a transparent status bar. The app bar is pushed down
 * by the status bar height so the toolbar stays visible. The toolbar becomes the action bar with
 * no title and an up button. The shared ProfileViewModel is then asked to load the current user.
 */
package mtp.media.karaoke.ui.screen.profile.level

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import app.profile.ui.ProfileViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import com.google.android.material.appbar.AppBarLayout
import mtp.media.karaoke.R

class LevelActivity : BaseActivity<ViewBinding, ProfileViewModel>() {

    override fun getLayoutId(): Int = R.layout.level_activity

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access is expected on one thread, as
     * in onCreate on the UI thread.
     */
    override val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ProfileViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        val statusBarHeight = getStatusBarHeight()

        val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
        // The height is read after the bar is made transparent and is applied as a top margin. The
        // !! throws if the layout has no R.id.appBar.
        appBarLayout!!.setMarginTop(statusBarHeight)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // This runs on every onCreate, so the user is requested again after each recreation, such
        // as a rotation.
        viewModel.getCurrentUser()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button behaves like back, and returning true marks the event as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
