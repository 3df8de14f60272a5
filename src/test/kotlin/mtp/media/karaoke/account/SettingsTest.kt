/*
 * Tests the settings screen and the screens it leads to: level, blocked users, the external links,
 * the version label and the cache size. openSettings reaches settings as a user does, through the
 * profile tab's settings button, while other tests build SettingActivity or BlockActivity directly
 * after signIn. Server state, such as user 1's level fields or block list, is set before the
 * screen opens and checked again after the user confirms or declines a dialog.
 */
package mtp.media.karaoke.account

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserBlockItemBinding
import app.profile.ui.ProfileFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens.click
import mtp.media.karaoke.account.Screens.follow
import mtp.media.karaoke.account.Screens.launchMain
import mtp.media.karaoke.account.Screens.tap
import mtp.media.karaoke.account.Screens.texts
import mtp.media.karaoke.account.Screens.waitFor
import mtp.media.karaoke.ui.screen.profile.block.BlockActivity
import mtp.media.karaoke.ui.screen.profile.edit.ProfileEditActivity
import mtp.media.karaoke.ui.screen.profile.level.LevelActivity
import mtp.media.karaoke.ui.screen.setting.SettingActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServerTest() {

    private fun openSettings(): SettingActivity {
        val main = launchMain()
        click(main, R.id.navigation_profile)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        // Waiting for the name ensures the profile has loaded before its settings button is
        // clicked.
        waitFor("profile") { server.state().users[1]!!.full_name in texts(main) }
        click(profile.requireView(), R.id.btnSetting)
        return follow(main, SettingActivity::class.java)
    }

    private fun rows(activity: BlockActivity): List<UserBlockItemBinding> {
        return Screens.rows(activity.findViewById<RecyclerView>(R.id.recycler_view)!!)
    }

    /** Profile → settings → level: the stored user's level and progress towards the next one. */
    @Test
    fun levelFromSettingsShowsTheUsersLevelAndProgress() {
        val me = server.state().users[1]!!
        // Level 3 spans 200 to 300 exps, so 250 exps is half way: (250 − 200) / (300 − 200) = 50
        // percent on the progress bar.
        me.level = 3; me.exps = 250; me.current_level_exps = 200; me.next_level_exps = 300
        signIn(1)
        val settings = openSettings()
        click(settings, R.id.btnLevel)
        val level = follow(settings, LevelActivity::class.java)
        waitFor("level") { "Lv.3" in texts(level) }
        val binding = DataBindingUtil.getBinding<app.databinding.UserLevelBinding>(
            level.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        assertEquals(50, binding.progressBar.progress)
        // The screen must show the next level as Lv.4, along with the current exps 250 and the
        // threshold 300.
        assertTrue(texts(level).toString(), texts(level).containsAll(listOf("Lv.4", "250", "300")))
    }

    /** Settings → blocked users → unblock asks, then the server unblocks and the row goes. */
    @Test
    fun blockedUsersFromSettingsUnblockAfterAsking() {
        // Blocks are added on the server before signing in, so the list loads them when it opens.
        server.state().blocksOf(1).addAll(listOf(3, 4))
        signIn(1)
        val settings = openSettings()
        click(settings, R.id.btnBlocks)
        val blocks = follow(settings, BlockActivity::class.java)
        waitFor("blocked rows") { rows(blocks).size == 2 }
        val row = rows(blocks).first { it.user!!.id == 4 }
        tap(row.unblockButton)
        // Tapping unblock only asks; nothing changes on the server until the dialog is confirmed.
        assertEquals(setOf(3, 4), server.state().blocksOf(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("unblocked on the server") { server.state().blocksOf(1) == setOf(3) }
        // The unblocked row leaves the list, leaving only user 3.
        waitFor("row removed") { rows(blocks).map { it.user!!.id } == listOf(3) }
    }

    @Test
    fun unblockSkippedKeepsTheBlock() {
        server.state().blocksOf(1).add(4)
        signIn(1)
        // Builds BlockActivity directly, skipping settings.
        val blocks = Robolectric.buildActivity(BlockActivity::class.java).setup().visible().get()
        waitFor("blocked rows") { rows(blocks).size == 1 }
        tap(rows(blocks).single().unblockButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        // Declining keeps both the block and its row.
        assertEquals(setOf(4), server.state().blocksOf(1))
        assertEquals(1, rows(blocks).size)
    }

    @Test
    fun noBlockedUsersShowsTheEmptyMessage() {
        signIn(1)
        val blocks = Robolectric.buildActivity(BlockActivity::class.java).setup().visible().get()
        waitFor("empty message") { blocks.getString(R.string.message_block_empty) in texts(blocks) }
    }

    @Test
    fun settingsLinksOpenTheirScreens() {
        signIn(1)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        // Each link is clicked in turn and the class of the next started activity is collected, so
        // the expected list must keep the same order.
        val opened = listOf(R.id.editProfile, R.id.btnWallet, R.id.btnLevel, R.id.btnBlocks).map {
            click(settings, it)
            shadowOf(settings).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(ProfileEditActivity::class.java, WalletActivity::class.java, LevelActivity::class.java,
            BlockActivity::class.java).map { it.name }, opened)
        val urls = listOf(R.id.btnPrivacy, R.id.btnTerms, R.id.btnSupport).map {
            click(settings, it)
            // The three remaining links open a browser view with ACTION_VIEW, and their URLs are
            // collected.
            shadowOf(settings).nextStartedActivity.also { i -> assertEquals(Intent.ACTION_VIEW, i.action) }.data.toString()
        }
        // Privacy and terms must end in their own paths; support only has to be a web link.
        assertTrue(urls.toString(), urls[0].endsWith("/privacy") && urls[1].endsWith("/terms") && urls[2].startsWith("http"))
        assertEquals("1.0",
            settings.findViewById<android.widget.TextView>(R.id.checkVersion)!!.text.toString())
    }

    @Test
    fun cacheSizeIsShownAndCleared() {
        signIn(1)
        File(app.cacheDir, "songs").mkdirs()
        // 1,572,864 bytes is 1.5 × 1,048,576, so the label is expected to read 1.5 MB.
        File(app.cacheDir, "songs/a.bin").writeBytes(ByteArray(1_572_864))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        val label = settings.findViewById<android.widget.TextView>(R.id.lblCapacity)!!
        assertEquals("1.5 MB", label.text.toString())
        // The click idles the looper, after which the label must already read 0 MB and the file
        // must be gone, with no wait.
        click(settings, R.id.clearCache)
        assertEquals("0 MB", label.text.toString())
        assertTrue(!File(app.cacheDir, "songs/a.bin").exists())
    }
}
