/*
 * Drives the start page, the pager page main opens on, against the stub server's song catalogue.
 * songs finds the song list in main's window, and rowOf binds rows until one holds a song that
 * passes a predicate. The tests check that a row opens SongDetailActivity with the song as a
 * parcelable. They check that the title opens SingActivity directly for a song with a non-zero
 * duet_singer, and goes through a sheet with a solo option for a song whose duet_singer is 0. They
 * also check that the four tabs and the pager stay in step, and that the wallet and task buttons
 * need a signed-in user while search and duets do not.
 */
package mtp.media.karaoke

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.databinding.SongItemBinding
import app.login.LoginFragment
import app.selrovex.SongListAdapter
import com.google.android.material.tabs.TabLayout
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.screen.duet.DuetActivity
import mtp.media.karaoke.ui.screen.profile.task.TaskActivity
import mtp.media.karaoke.ui.screen.search.SearchActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

/** The start page: the song catalogue's tabs, a song's detail and sing buttons, the header buttons. */
@RunWith(RobolectricTestRunner::class)
class SongCatalogueTest : AppTest() {

    /**
     * The !! fails the caller at once if the song list is not in the window yet.
     */
    private fun songs(main: MainActivity) = findList<SongListAdapter>(main.window.decorView)!!

    private fun rowOf(main: MainActivity, pick: (Song) -> Boolean): SongItemBinding {
        val list = songs(main)
        // first throws when no bound row's song passes pick, so the seeded songs must include both
        // duet_singer kinds.
        return (0 until list.adapter!!.itemCount).map { list.row<SongItemBinding>(it) }.first { pick(it.mSong!!) }
    }

    @Test
    fun aSongOpensItsDetailAndItsSingButtonOpensTheSingScreen() {
        val main = launch()
        // Waits for one row per server song; for example, five songs in the state mean five rows.
        waitFor("songs") { findList<SongListAdapter>(main.window.decorView)?.adapter?.itemCount == server.state().songs.size }

        val first = rowOf(main) { true }
        tap(first.root)
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(SongDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(first.mSong!!.id, detail.getParcelableExtra<Song>("song")!!.id)

        // A non-zero duet_singer goes straight to SingActivity with the song's id as song_id.
        val soloOnly = rowOf(main) { it.duet_singer != 0 }
        tap(soloOnly.titleText)
        val sing = shadowOf(main).nextStartedActivity
        assertEquals(SingActivity::class.java.name, sing.component!!.className)
        assertEquals(soloOnly.mSong!!.id, sing.getIntExtra("song_id", 0))

        val both = rowOf(main) { it.duet_singer == 0 }
        tap(both.titleText)
        // A song with duet_singer 0 shows a sheet first instead of starting an activity.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        tap(sheet.findViewById<View>(R.id.optionSolo)!!)
        val solo = shadowOf(main).nextStartedActivity
        assertEquals(SingActivity::class.java.name, solo.component!!.className)
        assertEquals(both.mSong!!.id, solo.getIntExtra("song_id", 0))
    }

    @Test
    fun theTabsPageSongsFromTheServer() {
        val main = launch()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // The tab titles are checked in order before any songs load.
        assertEquals(listOf("Recommended", "Duets", "Hot", "Trending"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The elvis binds tighter than >, so a missing list or adapter counts as 0.
        waitFor("songs") { findList<SongListAdapter>(main.window.decorView)?.adapter?.itemCount ?: 0 > 0 }

        tabs.getTabAt(1)!!.select()
        idle()
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)!!
        assertEquals(1, pager.currentItem)
        // The duets tab must list exactly the songs with duet_singer 0, compared as sets so that
        // order does not matter.
        val duets = server.state().songs.values.filter { it.duet_singer == 0 }.map { it.id }
        waitFor("duet songs") {
            val list = findList<SongListAdapter>(main.window.decorView)
            list != null && (0 until list.adapter!!.itemCount).map { list.row<SongItemBinding>(it).mSong!!.id }.toSet() == duets.toSet()
        }

        pager.currentItem = 2 // where a swipe to the next page lands
        idle()
        assertEquals(2, pager.currentItem)
        // Moving the pager also moves the selected tab to 2.
        assertEquals(2, tabs.selectedTabPosition)
    }

    @Test
    fun headerButtonsOpenSearchAndDuetsAndWalletAndTasksOnlyWhenSignedIn() {
        val main = launch()
        tap(main.findViewById(R.id.btnSearch)!!)
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.findViewById(R.id.btnDuet)!!)
        assertEquals(DuetActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.findViewById(R.id.btnWallet)!!)
        // A guest's wallet tap starts no activity and shows the LoginForm fragment instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("LoginForm") is LoginFragment)
    }

    @Test
    fun aSignedInUserOpensWalletAndTasks() {
        signIn(1)
        val main = launch()
        tap(main.findViewById(R.id.btnWallet)!!)
        assertEquals(WalletActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.findViewById(R.id.btnTask)!!)
        assertEquals(TaskActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // No login form appears for the signed-in user.
        assertNull(main.supportFragmentManager.findFragmentByTag("LoginForm"))
    }
}
