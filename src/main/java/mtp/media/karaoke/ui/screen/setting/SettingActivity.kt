/*
 * Builds the settings screen: once onCreate has applied the transparent status bar and toolbar, it
 * wires each row to its action. Rows open the profile edit, wallet, level and block screens, open
 * web pages, or start a logout confirmation dialog. It also measures the cache directory to show
 * its size, which clearing the cache resets to "0 MB". It shows the installed version name, and
 * the toolbar's up arrow acts as back.
 */
package mtp.media.karaoke.ui.screen.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import app.cache.dao.setMarginTop
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setSingleClick
import app.cache.dao.showDialog
import app.cache.dao.showToast
import app.profile.ui.ProfileViewModel
import app.session.LogoutAndRestart
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import app.util.FileUtils
import app.util.LinkUtils
import kotlinx.android.synthetic.main.setting_activity.*
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.profile.block.BlockActivity
import mtp.media.karaoke.ui.screen.profile.edit.ProfileEditActivity
import mtp.media.karaoke.ui.screen.profile.level.LevelActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class SettingActivity : BaseActivity<androidx.databinding.ViewDataBinding, ProfileViewModel>() {

    /**
     * Layout resource handed to the base class through getLayoutId.
     */
    private val layoutId = R.layout.setting_activity

    /**
     * Created on first access, with no thread synchronisation.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ProfileViewModel::class)
    }

    override fun getLayoutId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is see-through, so the app bar is pushed down by the status bar height to
        // keep the toolbar out from under it.
        makeStatusBarTransparent()
        val statusBarHeight = getStatusBarHeight()
        appBar.setMarginTop(statusBarHeight)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.txt_setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        editProfile.setSingleClick {
            val intent = Intent(this, ProfileEditActivity::class.java)
            startActivityWithAnimation(intent)
        }
        btnWallet.setSingleClick {
            startActivityWithAnimation(WalletActivity.newIntent(this))
        }
        btnLevel.setSingleClick {
            val intent = Intent(this, LevelActivity::class.java)
            startActivityWithAnimation(intent)
        }
        btnBlocks.setSingleClick {
            val intent = Intent(this, BlockActivity::class.java)
            startActivityWithAnimation(intent)
        }
        // Human-readable size of the cache directory
        val cacheSize = FileUtils.getFolderSize(File(FileUtils.getCachePath(this)))
        // Zero is handled apart because log10(0) is negative infinity and would give no valid unit
        // index.
        lblCapacity.text = if (cacheSize <= 0L) {
            "0 MB"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val size = cacheSize.toDouble()
            // Picks the 1024-based unit; for 1,572,864 bytes the ratio is about 2.06, so the index
            // is 2 and 1,572,864 / 1024² = 1.5 gives "1.5 MB". Under 1024 bytes the index is 0, so
            // 500 bytes shows "500 B".
            val digitGroups = (log10(size) / log10(1024.0)).toInt()
            DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
        }
        clearCache.setSingleClick {
            // The label is set to "0 MB" straight after deletion and is not measured again.
            File(FileUtils.getCachePath(this)).deleteRecursively()
            lblCapacity.text = "0 MB"
            this@SettingActivity.showToast(R.string.text_clear_cache_success)
        }

        val manager = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        // versionName comes from this app's own package info.
        checkVersion.text = manager.versionName
        btnPrivacy.setSingleClick {
            LinkUtils.openUrl("https://www.singalong.example/privacy", this)
        }
        btnTerms.setSingleClick {
            LinkUtils.openUrl("https://www.singalong.example/terms", this)
        }
        btnSupport.setSingleClick {
            val url = "http://m.me/YOUR_PAGE_ID"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        btnLogout.setSingleClick {
            // LogoutAndRestart is passed as the handler for the yes button, and the dialog closes
            // on a button click.
            showDialog(getString(R.string.text_logout),
                    getString(R.string.text_message_logout),
                    getString(R.string.text_yes),
                    LogoutAndRestart(this@SettingActivity),
                    getString(R.string.text_no),
                    dismissOnClick = true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Consumes the up-arrow event after going back; every other item falls through to
                // the superclass.
                onBackPressed()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
