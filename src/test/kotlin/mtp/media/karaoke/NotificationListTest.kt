/*
 * Seeds notifications into the stub server's state with notify, signs in user 1 and drives the
 * notifications tab. The tests check that the list loads only after the tab is tapped. They check
 * that tapping a row opens the player or the profile, depending on the notification's type, and
 * marks an unread one read on the server. They check that the row's icon opens a dialog whose
 * delete removes the notification both on the server and from the list. They also check that a
 * user sees only notifications addressed to them, and that deleting one the server no longer has
 * leaves main running.
 */
package mtp.media.karaoke

import android.view.View
import app.databinding.BaseNotificationBinding
import app.notification.ui.NotificationAdapter
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import testing.AppTest

/** The notifications tab: loads when shown, a tap marks one read and opens its target, "more" deletes it. */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest : AppTest() {

    /**
     * Fills in a State.Notification from sender 2 to the given recipient, 1 by default; reusing an
     * id replaces the earlier entry in the map.
     */
    private fun notify(id: Int, type: String, contentId: Int, message: String, to: Int = 1) {
        server.state().notifications[id] = State.Notification().apply {
            this.id = id; user_id = to; sender_id = 2; this.type = type; content_id = contentId; this.message = message
        }
    }

    /**
     * Null until the notifications list is in main's window.
     */
    private fun rows(main: MainActivity) = findList<NotificationAdapter>(main.window.decorView)

    @Test
    fun tappingANotificationMarksItReadAndOpensItsRecordingAndMoreDeletesIt() {
        notify(101, "like", 1, "liked your recording")
        notify(102, "user_following", 2, "followed you")
        signIn(1)
        val main = launch()
        main.tapTab(R.id.navigation_notification)
        waitFor("notifications") { rows(main)?.adapter?.itemCount == 2 }
        // visibleTexts confirms that the message is on screen, not only in the adapter.
        assertTrue(visibleTexts(main.window.decorView).any { it.contains("liked your recording") })

        // Rows are matched by notification id because their order is not asserted.
        val like = (0..1).map { rows(main)!!.row<BaseNotificationBinding>(it) }.first { it.notification!!.id == 101 }
        tap(like.rootLayout)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, opened.component!!.className)
        // A like notification opens the player, with its content_id as the id extra.
        assertEquals(1, opened.getIntExtra("id", 0))
        waitFor("read on the server") { server.state().notifications[101]!!.is_read == 1 }

        val follow = (0..1).map { rows(main)!!.row<BaseNotificationBinding>(it) }.first { it.notification!!.id == 102 }
        tap(follow.iconView)
        // The icon opens a dialog, and its menuDelete view sends the delete.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuDelete)!!)
        waitFor("deleted on the server") { !server.state().notifications.containsKey(102) }
        waitFor("row gone") { rows(main)!!.adapter!!.itemCount == 1 }
        // Notification 101 stays read after the other one is deleted.
        assertEquals(0, server.state().notifications[101]!!.is_read - 1)
    }

    @Test
    fun theListWaitsUntilTheTabIsShownAndAProfileNotificationOpensTheProfile() {
        notify(103, "user_following", 2, "followed you")
        signIn(1)
        val main = launch()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Thread.sleep(300)
        // One second of looper time, a short real sleep for background threads, and idle give any
        // load time to finish, so no rows here means nothing loaded before the tab was shown.
        idle()
        // takeIf turns a count of 0 into null, so both a missing list and an empty adapter pass.
        assertNull(rows(main)?.adapter?.itemCount?.takeIf { it > 0 })
        main.tapTab(R.id.navigation_notification)
        waitFor("notifications") { rows(main)?.adapter?.itemCount == 1 }
        tap(rows(main)!!.row<BaseNotificationBinding>(0).rootLayout)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        // A user_following notification opens the profile of its content_id, 2, under the extra
        // user_view_id.
        assertEquals(2, opened.getIntExtra("user_view_id", 0))
    }

    @Test
    fun aReadNotificationIsNotMarkedAgainAndOthersNotificationsAreNotListed() {
        notify(104, "like", 1, "liked your recording")
        // 104 starts out read, and 105 is addressed to user 2, so user 1's list holds only 104.
        server.state().notifications[104]!!.is_read = 1
        notify(105, "like", 2, "not yours", to = 2)
        signIn(1)
        val main = launch()
        main.tapTab(R.id.navigation_notification)
        waitFor("notifications") { rows(main)?.adapter?.itemCount == 1 }
        val row = rows(main)!!.row<BaseNotificationBinding>(0)
        assertEquals(104, row.notification!!.id)
        val before = server.state().notifications[104]!!.updated_at
        // A marker is written into updated_at so the test can tell whether the stored notification
        // was changed after the tap; it must still read the marker.
        server.state().notifications[104]!!.updated_at = "unchanged"
        tap(row.rootLayout)
        Thread.sleep(300); idle()
        assertEquals("unchanged", server.state().notifications[104]!!.updated_at)
        assertFalse(before.isEmpty())
    }

    @Test
    fun deletingANotificationTheServerNoLongerHasLeavesTheAppRunning() {
        notify(106, "like", 1, "liked your recording")
        signIn(1)
        val main = launch()
        main.tapTab(R.id.navigation_notification)
        waitFor("notifications") { rows(main)?.adapter?.itemCount == 1 }
        // Removed from the server's state before the delete, so the delete asks for a notification
        // the server no longer has.
        server.state().notifications.remove(106)
        tap(rows(main)!!.row<BaseNotificationBinding>(0).iconView)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuDelete)!!)
        Thread.sleep(500)
        // A real sleep plus looper time let the delete's response be handled before the list and
        // the activity are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(0, rows(main)!!.adapter!!.itemCount)
        assertFalse(main.isFinishing)
    }
}
