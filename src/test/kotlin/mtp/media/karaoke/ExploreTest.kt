/*
 * Exercises the explore tab against the stub server. openExplore launches main, switches to
 * explore and waits until the section list has one row per explore entry in the server state.
 * section picks a section row by its explore type; the tests use 1 for recordings and 0 for
 * suggested users. The tests tap a recording and a section header and check the started intents,
 * rebind a section after a recording is hidden and check that the old nested adapter keeps its
 * list, and follow a suggested user both signed in and as a guest.
 */
package mtp.media.karaoke

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExploreItemBinding
import app.databinding.RecordingItemBaseBinding
import app.databinding.UserItemBinding4
import app.explore.ExploreAdapter
import app.explore.TrendingRecordingAdapter
import mtp.media.karaoke.ui.screen.explore.ExploreRecordingActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The explore tab: sections with their recordings, suggested users to follow, "view all". */
@RunWith(RobolectricTestRunner::class)
class ExploreTest : AppTest() {

    private fun openExplore(): Pair<MainActivity, RecyclerView> {
        val main = launch()
        main.tapTab(R.id.navigation_explore)
        // Comparing with server.state().explores.size means every section the server holds must be
        // bound before any row is read.
        waitFor("sections") { findList<ExploreAdapter>(main.window.decorView)?.adapter?.itemCount == server.state().explores.size }
        return main to findList<ExploreAdapter>(main.window.decorView)!!
    }

    /**
     * Binds each row in turn and returns the first whose explore type matches; first throws if no
     * section has that type.
     */
    private fun section(list: RecyclerView, type: Int): ExploreItemBinding =
        (0 until list.adapter!!.itemCount).map { list.row<ExploreItemBinding>(it) }.first { it.mExplore!!.type == type }

    @Test
    fun aSectionListsItsRecordingsAndViewAllOpensThem() {
        val (main, list) = openExplore()
        val trending = section(list, 1)
        // A section's nested list loads after the section row appears, so it is awaited
        // separately, and section is looked up again on each check in case the row was rebound.
        waitFor("trending recordings") { (section(list, 1).recyclerRecording.adapter?.itemCount ?: 0) > 0 }
        val first = section(list, 1).recyclerRecording.row<RecordingItemBaseBinding>(0)
        tap(first.root)
        val played = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, played.component!!.className)
        assertEquals(first.mRecording!!.id, played.getIntExtra("id", 0))

        // The section's container acts as view all: it opens ExploreRecordingActivity with the
        // section's name as the title and sub_mode 1 for this section.
        tap(section(list, 1).container)
        val all = shadowOf(main).nextStartedActivity
        assertEquals(ExploreRecordingActivity::class.java.name, all.component!!.className)
        assertEquals(trending.mExplore!!.name, all.getStringExtra("title"))
        assertEquals(1, all.getIntExtra("sub_mode", 0))

        val screen = Robolectric.buildActivity(ExploreRecordingActivity::class.java, all).setup().visible().get()
        // Only recordings with privacy 0 count, and the screen is expected to show at most 15 of
        // them: 20 public recordings give 15 rows, 9 give 9.
        val visible = server.state().recordings.values.count { it.privacy == 0 }
        waitFor("section recordings") { findList(screen.window.decorView, RecyclerView.Adapter::class.java)?.adapter?.itemCount == minOf(visible, 15) }
    }

    /** A row bound again, as a recycled holder is, leaves the list of its last bind behind. */
    @Test
    fun aRowBoundAgainNoLongerFillsItsEarlierList() {
        val (_, list) = openExplore()
        waitFor("trending recordings") { (section(list, 1).recyclerRecording.adapter?.itemCount ?: 0) > 0 }
        // Keeps the adapter from the first bind and the id of its first recording, which is then
        // made private on the server.
        val earlier = section(list, 1).recyclerRecording.adapter as TrendingRecordingAdapter
        val hidden = earlier.currentList.first().id
        server.state().recordings[hidden]!!.privacy = 1
        list.itemAnimator = null // the change binds the same holder again, with no cross-fade copy
        // notifyItemChanged at the type-1 section's position makes the outer adapter bind that row
        // again, which reloads its recordings.
        list.adapter!!.notifyItemChanged((0 until list.adapter!!.itemCount).first { list.row<ExploreItemBinding>(it).mExplore!!.type == 1 })
        waitFor("the section reloaded") {
            (section(list, 1).recyclerRecording.adapter as TrendingRecordingAdapter).currentList.let { it.isNotEmpty() && it.none { r -> r.id == hidden } }
        }
        // The earlier adapter still lists the hidden recording first, so the rebind filled a
        // different adapter and left the old list as it was.
        assertEquals(hidden, earlier.currentList.first().id)
    }

    @Test
    fun aSignedInUserFollowsASuggestedSinger() {
        signIn(4)
        val (_, list) = openExplore()
        // The type-0 section holds users, so its rows are read as UserItemBinding4.
        waitFor("suggested users") { (section(list, 0).recyclerRecording.adapter?.itemCount ?: 0) > 0 }
        val user = section(list, 0).recyclerRecording.row<UserItemBinding4>(0)
        val id = user.mUser!!.id
        tap(user.followButton)
        // followingOf(4) is read from the stub server's state, so this shows the follow reached
        // the server.
        waitFor("followed") { id in server.state().followingOf(4) }
        // The row's user object itself now reads as followed.
        assertTrue(user.mUser!!.followStatus)
    }

    @Test
    fun aGuestIsAskedToSignInBeforeFollowing() {
        val (main, list) = openExplore()
        waitFor("suggested users") { (section(list, 0).recyclerRecording.adapter?.itemCount ?: 0) > 0 }
        tap(section(list, 0).recyclerRecording.row<UserItemBinding4>(0).followButton)
        // A guest's tap shows the LoginFragment under the tag LoginForm instead of sending a
        // follow.
        assertTrue(main.supportFragmentManager.findFragmentByTag("LoginForm") is app.login.LoginFragment)
    }
}
