/*
 * Drives the search screen under Robolectric against the fake server. search starts the main
 * screen, taps its search button, follows to SearchActivity and submits the query. list waits
 * until a fragment of the given type has a view, then returns its RecyclerView. rows reads the
 * texts of each row on screen, and started pops the next Intent the screen launched, so each tap
 * is judged by the activity and extras it started.
 */
package app.search

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.search.song.SearchSongFragment
import app.search.user.SearchUserFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity
import mtp.media.karaoke.ui.screen.search.SearchActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.Screens.view
import testing.ServerTest

/** The song and member tabs that a search shows, and where their rows lead. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest : ServerTest() {

    private fun search(q: String): SearchActivity {
        val main = Screens.start()
        Screens.tap(main.view(R.id.btnSearch))
        val screen = Screens.next(main, SearchActivity::class.java)
        Screens.find(screen.window.decorView, SearchView::class.java)!!.setQuery(q, true)
        return screen
    }

    /**
     * The reified F lets the fragment type be checked at run time. The wait ends only when such a
     * fragment exists and its view holds the list.
     */
    private inline fun <reified F : Fragment> list(screen: SearchActivity): RecyclerView {
        lateinit var found: RecyclerView
        Screens.waitFor("the ${F::class.simpleName} list") {
            // Fragments whose view is not created yet are skipped.
            val f = screen.supportFragmentManager.fragments.firstOrNull { it is F && it.view != null }
            f?.requireView()?.findViewById<RecyclerView>(R.id.recycler_view)?.also { found = it } != null
        }
        return found
    }

    /**
     * Reads only the rows laid out as children, so this sees what is on screen, not everything in
     * the adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { Screens.texts(list.getChildAt(it)) }

    /**
     * Each call consumes one started Intent; the !! fails the test when a tap launched nothing.
     */
    private fun started(screen: SearchActivity): Intent = shadowOf(screen).nextStartedActivity!!

    @Test
    fun aSongFoundOpensItsDetail() {
        val screen = search("rain")
        val list = list<SearchSongFragment>(screen)
        Screens.waitFor("the songs found") { rows(list).isNotEmpty() }
        assertEquals(listOf("City Rain"), rows(list).map { it.first() })

        Screens.tap(list.getChildAt(0))
        val detail = started(screen)
        assertEquals(SongDetailActivity::class.java.name, detail.component!!.className)
        // The song extra may be stored as Serializable or as Parcelable; either way its id must be
        // 3.
        assertEquals(3, (detail.getSerializableExtra("song") ?: detail.getParcelableExtra<Song>("song") as Any).let { (it as Song).id })
    }

    @Test
    fun theSingButtonOpensTheSingScreenOrTheSoloDuetChoice() {
        // City Rain has its duet singer set: it is sung at once.
        var screen = search("City")
        var list = list<SearchSongFragment>(screen)
        Screens.waitFor("the songs found") { rows(list).isNotEmpty() }
        Screens.tap(list.getChildAt(0).findViewById<View>(R.id.btnSing))
        started(screen).let {
            assertEquals(SingActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("song_id", 0))
        }

        // River Song has none: the sheet asks solo or duet.
        screen = search("River")
        list = list<SearchSongFragment>(screen)
        Screens.waitFor("the songs found") { rows(list).isNotEmpty() }
        Screens.tap(list.getChildAt(0).findViewById<View>(R.id.btnSing))
        val sheet = ShadowDialog.getLatestDialog()!!
        Screens.tap(sheet.findViewById<View>(R.id.optionDuet))
        started(screen).let {
            assertEquals(DuetCreateActivity::class.java.name, it.component!!.className)
        }
        // Tapping the same row again opens a fresh sheet, and choosing solo starts SingActivity
        // for song 2.
        Screens.tap(list.getChildAt(0).findViewById<View>(R.id.btnSing))
        Screens.tap(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.optionSolo))
        started(screen).let {
            assertEquals(SingActivity::class.java.name, it.component!!.className)
            assertEquals(2, it.getIntExtra("song_id", 0))
        }
    }

    @Test
    fun aKeywordThatMatchesNothingShowsTheEmptyMessage() {
        val screen = search("zzz")
        val list = list<SearchSongFragment>(screen)
        // The status view sits outside the list, so it is looked up from the root view.
        val status = (list.parent as View).rootView.findViewById<View>(R.id.statusView)!!
        Screens.waitFor("the empty message") { status.isShown }
        // The adapter itself holds no items, not merely none laid out.
        assertEquals(0, list.adapter!!.itemCount)
    }

    private fun members(screen: SearchActivity): RecyclerView {
        val tabs = screen.view<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        // The TabLayout's first child is its strip of tab views, and child 1 of that strip is the
        // members tab.
        Screens.tap((tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(1))
        assertEquals(1, screen.view<ViewPager2>(R.id.pages).currentItem)
        return list<SearchUserFragment>(screen)
    }

    @Test
    fun aMemberFoundOpensTheirProfile() {
        val screen = search("chi")
        val list = members(screen)
        Screens.waitFor("the members found") { rows(list).isNotEmpty() }
        assertEquals("Chi Le", rows(list).single().first())

        Screens.tap(list.getChildAt(0))
        started(screen).let {
            assertEquals(mtp.media.karaoke.ui.screen.profile.ProfileActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("user_view_id", 0))
        }
    }

    @Test
    fun theSignedInMemberFindingThemselvesStaysOnTheResults() {
        // Signs in as user 3, the member shown as Chi Le.
        signIn(3)
        val screen = search("Le")
        val list = members(screen)
        Screens.waitFor("the members found") { rows(list).isNotEmpty() }
        assertEquals(listOf("Chi Le"), rows(list).map { it.first() })
        Screens.tap(list.getChildAt(0))
        // No Intent was started, so the screen stays on the results.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
