/*
 * Opens a song's detail page as a user reaches it, through the catalogue's search, and checks what
 * it shows and where taps lead against the stub server's state. openSong and tab bring a test to
 * one tab's list, and rows reads each shown row as its texts. ranked rebuilds the server's
 * expected order so the list can be compared with it. Every test runs on a 360 by 760 dp screen.
 * Intents are read with nextStartedActivity, which takes each started intent off the queue, so
 * each tap's intent is read right after that tap.
 */
package mtp.media.karaoke.ui.screen.song.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.duet.invite.DuetInviteFragment
import androidx.appcompat.widget.SearchView
import mtp.media.karaoke.ui.screen.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import j.a.a.a.a.recording.ranking.RecordingRankingFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.Screens.view
import testing.ServerTest

/** A song's detail page, found through the search: header, rankings, waiting duets and the sing button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SongDetailTest : ServerTest() {

    /** Searches the song from the catalogue's search button and opens it from the results. */
    private fun openSong(name: String): SongDetailActivity {
        val main = Screens.start()
        Screens.tap(main.view(R.id.btnSearch))
        val search = Screens.next(main, SearchActivity::class.java)
        // Submitting the query (true) runs the search as the keyboard's search key would.
        Screens.find(search.window.decorView, SearchView::class.java)!!.setQuery(name, true)
        lateinit var row: View
        // The row is kept from inside the wait, so the tap goes to the row found once the results
        // first hold the name; Screens.row picks the innermost list's row that shows it.
        Screens.waitFor("$name in the results") { Screens.row(search.view(R.id.pages), name)?.also { row = it } != null }
        Screens.tap(row)
        return Screens.next(search, SongDetailActivity::class.java)
    }

    /**
     * Taps a tab header, checks that the pager followed, then waits for that page's list. Among
     * the manager's fragments, it takes the first of either page kind that is resumed and shown.
     */
    private fun tab(screen: SongDetailActivity, position: Int): RecyclerView {
        val tabs = screen.view<TabLayout>(R.id.tabs)
        // The TabLayout's first child is the strip holding one view per tab, so its child at the
        // position is that tab's header.
        Screens.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(position))
        assertEquals(position, screen.view<ViewPager2>(R.id.pages).currentItem)
        lateinit var list: RecyclerView
        Screens.waitFor("page $position") {
            val page = screen.supportFragmentManager.fragments.firstOrNull {
                it.isResumed && (it is RecordingRankingFragment || it is DuetInviteFragment) && it.view?.isShown == true
            }
            page?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it } != null
        }
        return list
    }

    /**
     * Each row becomes its shown texts in view order; the tests read index 0 as the rank and index
     * 1 as the singer's name.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { Screens.texts(list.getChildAt(it)) }

    /** The server's ranking of a song: most stars first, then most plays. */
    private fun ranked(songId: Int, monthlyIds: Set<Int>? = null) = server.state().recordings.values
        .filter { it.song_id == songId && it.status == 1 && (monthlyIds == null || it.id in monthlyIds) }
        .sortedWith(compareByDescending<stubserver.State.Recording> { it.star_count }.thenByDescending { it.play_count })
        .map { server.state().users[it.user_id]!!.full_name }

    @Test
    fun aSongsRankingOpensTheRecordingAndItsSinger() {
        val screen = openSong("City Rain")
        Screens.waitFor("the header") { "City Rain" in Screens.texts(screen) }
        val song = server.state().songs[3]!!
        // The header carries the artist and the song's record count followed by " recordings".
        assertTrue(Screens.texts(screen).containsAll(listOf(song.artist, "${song.record_count} recordings")))
        val tabs = screen.view<TabLayout>(R.id.tabs)
        assertEquals(listOf("All", "Monthly", "Waiting for a duet"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = tab(screen, 0)
        Screens.waitFor("the ranking") { rows(list).size == 2 }
        // The list must match the server's order, so a recording with more stars comes first and
        // equal stars fall back to more plays.
        assertEquals(ranked(3), rows(list).map { it[1] })
        // Ranks are counted from 1.
        assertEquals(listOf("1", "2"), rows(list).map { it[0] })

        Screens.tap(list.getChildAt(0).findViewById(R.id.rootView))
        // The expected first row is the song's recording with the most stars, then the most plays,
        // found independently of the list.
        val first = server.state().recordings.values.filter { it.song_id == 3 }.maxWith(compareBy({ it.star_count }, { it.play_count }))
        shadowOf(screen).nextStartedActivity!!.let {
            assertEquals(PlayingActivity::class.java.name, it.component!!.className)
            assertEquals(first.id, it.getIntExtra("id", 0))
        }
        Screens.tap(avatar(list.getChildAt(1)))
        shadowOf(screen).nextStartedActivity!!.let {
            assertEquals(ProfileActivity::class.java.name, it.component!!.className)
            // The ranking showed two rows, so the second row belongs to the song's other
            // recording, whose user id the profile intent must carry.
            val second = server.state().recordings.values.first { r -> r.song_id == 3 && r.id != first.id }
            assertEquals(second.user_id, it.getIntExtra("user_view_id", 0))
        }
    }

    /** The row's avatar: its first image. */
    private fun avatar(row: View): View = Screens.find(row, android.widget.ImageView::class.java)!!

    @Test
    fun theSingersOwnRecordingDoesNotOpenTheirProfile() {
        signIn(2)
        val screen = openSong("City Rain")
        val list = tab(screen, 0)
        Screens.waitFor("the ranking") { rows(list).size == 2 }
        // The signed-in user's row is found by name, since its position depends on the ranking.
        val own = rows(list).indexOfFirst { it[1] == "Bao Tran" }
        Screens.tap(avatar(list.getChildAt(own)))
        // Tapping one's own avatar starts nothing.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theMonthlyTabLeavesOutOlderRecordings() {
        // Golden Hour's only recording is 45 days old.
        val screen = openSong("Golden Hour")
        val all = tab(screen, 0)
        Screens.waitFor("the ranking") { rows(all).size == 1 }
        val monthly = tab(screen, 1)
        // The empty-state view is looked up from the list's root view, since it sits outside the
        // list.
        val status = (monthly.parent as View).rootView.findViewById<View>(R.id.statusView)!!
        Screens.waitFor("the empty month") { status.isShown }
        // The adapter count shows there are no rows at all, not merely none laid out.
        assertEquals(0, monthly.adapter!!.itemCount)
    }

    @Test
    fun theWaitingDuetsTabListsTheSongsOpenDuets() {
        val screen = openSong("Morning Light")
        val list = tab(screen, 2)
        Screens.waitFor("the open duets") { rows(list).isNotEmpty() }
        // Exactly one open duet is listed for this song.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(rows(list)[0].contains("Chi Le"))
    }

    @Test
    fun theSingButtonAsksSoloOrDuetForASongWithoutADuetSinger() {
        // For this song the sing button opens a sheet. Choosing duet starts DuetCreateActivity.
        // Choosing solo on a second tap starts SingActivity for song 1.
        var screen = openSong("Morning Light")
        Screens.tap(screen.view(R.id.btnSing))
        Screens.tap(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.optionDuet))
        assertEquals(DuetCreateActivity::class.java.name, shadowOf(screen).nextStartedActivity!!.component!!.className)
        Screens.tap(screen.view(R.id.btnSing))
        Screens.tap(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.optionSolo))
        shadowOf(screen).nextStartedActivity!!.let {
            assertEquals(SingActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("song_id", 0))
        }

        // For this song the sing button starts SingActivity straight away, with no sheet to choose
        // from.
        screen = openSong("City Rain")
        Screens.tap(screen.view(R.id.btnSing))
        shadowOf(screen).nextStartedActivity!!.let {
            assertEquals(SingActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("song_id", 0))
        }
    }
}
