/*
 * Checks the following feed with the screen fixed at 360 by 640 dp. openFeed signs a user in,
 * opens the feed tab and waits until the list holds exactly the public recordings of the users
 * they follow, as counted from the stub server's state; rows reads the binding at each position.
 * The tests like and unlike from a row, unfollow its owner and open the player. They also post two
 * EventBus events and check that the rows take like and follow changes made elsewhere.
 */
package mtp.media.karaoke

import app.databinding.RecordingDetailBindingBase
import app.karaoke.recording.RecordingAdapter
import app.state.PagingState
import app.state.ScrollState
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest
import testing.Screens.touch

/** The feed's following tab: recordings of followed users, like and follow from a row, events from the player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FeedTest : AppTest() {

    private fun openFeed(userId: Int): Pair<MainActivity, androidx.recyclerview.widget.RecyclerView> {
        signIn(userId)
        val main = launch()
        main.tapTab(R.id.navigation_feed)
        val followed = server.state().followingOf(userId)
        // For example, if user 1 follows users 2 and 3, who have four recordings and one of them
        // has privacy 1, three rows are expected.
        val expected = server.state().recordings.values.count { it.user_id in followed && it.privacy == 0 }
        waitFor("following recordings") { findList<RecordingAdapter>(main.window.decorView)?.adapter?.itemCount == expected }
        return main to findList<RecordingAdapter>(main.window.decorView)!!
    }

    private fun rows(list: androidx.recyclerview.widget.RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.row<RecordingDetailBindingBase>(it) }

    @Test
    fun aSignedInUserLikesAndUnfollowsFromTheFollowingFeed() {
        val (main, list) = openFeed(1)
        // Precondition: the seeded data holds a followed recording that user 1 has not liked.
        val position = rows(list).indexOfFirst { !it.recording!!.likeStatus }
        // laid out again as the screen shows it, the row at the top
        list.requestLayout()
        list.scrollToPosition(position)
        // After the scroll, 100 ms of looper time lets the layout run, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val row = list.findViewHolderForAdapterPosition(position)!!.let { (it as app.ui.base.BindingViewHolder<*>).binding as RecordingDetailBindingBase }
        val id = row.recording!!.id
        val likes = row.recording!!.likeCount
        // touch sends a touch event to the actions area. The server keeps likes under the key r:
        // plus the recording id, as a collection of user ids.
        touch(row.actionsLayout)
        waitFor("like stored") { server.state().likes["r:$id"]?.contains(1) == true }
        // The count shown is the one read before the tap plus one; for example, 12 likes become
        // 13.
        assertEquals((likes + 1).toString(), row.userText.text.toString())

        val owner = row.recording!!.user!!.id
        // Precondition: the owner of a recording in the following feed is followed, so tapping the
        // button unfollows.
        assertTrue(row.recording!!.user!!.followStatus)
        tap(row.followButton)
        waitFor("unfollowed") { owner !in server.state().followingOf(1) }
        assertEquals(main.getString(R.string.txt_follow), row.followButton.text.toString())

        tap(row.root)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra("id", 0))
    }

    @Test
    fun aSecondTapTakesTheLikeBack() {
        val (_, list) = openFeed(1)
        // Needs a row that user 1 has already liked. The wait also passes when the server drops
        // the key altogether.
        val row = rows(list).first { it.recording!!.likeStatus }
        val id = row.recording!!.id
        tap(row.actionsLayout)
        waitFor("like removed") { server.state().likes["r:$id"]?.contains(1) != true }
        assertFalse(row.recording!!.likeStatus)
    }

    @Test
    fun likeAndFollowChangesFromThePlayerUpdateTheRows() {
        val (_, list) = openFeed(1)
        val first = rows(list).first()
        // As these tests use them, ScrollState carries a recording id, a like flag and a like
        // count, and PagingState carries a user id, a follow flag and a follower count.
        EventBus.getDefault().post(ScrollState(first.recording!!.id, true, 42))
        EventBus.getDefault().post(PagingState(first.recording!!.user!!.id, false, 7))
        // idle lets the subscribers handle both posts and the list rebind before row 0 is read
        // again.
        idle()
        val updated = list.row<RecordingDetailBindingBase>(0)
        assertTrue(updated.recording!!.likeStatus)
        assertEquals(42, updated.recording!!.likeCount)
        assertFalse(updated.recording!!.user!!.followStatus)
        assertEquals(7, updated.recording!!.user!!.followerCount)
    }
}
