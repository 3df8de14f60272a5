/*
 * push builds a Firebase messaging intent whose extras hold a notification body plus the given
 * data keys, runs MyFirebaseMessagingService on it, and returns the notification that was posted.
 * The tests read the notification's title and text, then build a new MainActivity from its content
 * intent and check which screen it starts next: the player for a like, the profile for a follow,
 * the sing screen for a song. The same routing is checked through SplashActivity extras and
 * MainActivity.createIntent. A message with no notification body posts nothing.
 */
package mtp.media.karaoke

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import mtp.media.karaoke.addon.firebase.message.MyFirebaseMessagingService
import mtp.media.karaoke.data.model.Notification
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** A push message becomes a system notification whose tap opens the app on the screen it names. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest : AppTest() {

    private fun push(vararg data: Pair<String, String>): android.app.Notification {
        val extras = Bundle().apply {
            // The gcm.notification.body key gives the message a notification part; without it, as
            // aDataOnlyMessageShowsNothing shows, nothing is posted.
            putString("gcm.notification.body", "Bao liked your recording")
            data.forEach { (k, v) -> putString(k, v) }
        }
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(extras)).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless the manager lists exactly one notification.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun aPushMessageOpensTheRecordingItNames() {
        val shown = push("type" to "like", "content_id" to "1", "title" to "New like")
        assertEquals("New like", shadowOf(shown).contentTitle)
        assertEquals("Bao liked your recording", shadowOf(shown).contentText)

        // savedIntent is the intent the PendingIntent wraps, so main is built as if the
        // notification were tapped.
        val opened = shadowOf(shown.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("id", 0))

        // a later push, the first one untapped, opens its own target
        val follow = shadowOf(push("type" to "user_following", "content_id" to "2").contentIntent).savedIntent
        // The second notification's content intent, run through a new MainActivity, opens the
        // profile for user_following.
        val profile = shadowOf(Robolectric.buildActivity(MainActivity::class.java, follow).setup().get()).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
    }

    @Test
    fun theLauncherOpensTheProfileOrSongANotificationNames() {
        // content_id given as the string 2 opens the profile with user_view_id 2.
        val profile = launch(Intent(app, SplashActivity::class.java).putExtra("type", "user_following").putExtra("content_id", "2"))
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("user_view_id", 0))

        // Here content_id is an Int extra, and song_generic opens SingActivity with song_id 3.
        val song = launch(Intent(app, SplashActivity::class.java).putExtra("type", "song_generic").putExtra("content_id", 3))
        val sing = shadowOf(song).nextStartedActivity
        assertEquals(SingActivity::class.java.name, sing.component!!.className)
        assertEquals(3, sing.getIntExtra("song_id", 0))
    }

    @Test
    fun aReplyOpensTheRecordingOfItsSubContentAndUnknownTypesOpenNothing() {
        // The constructor is positional; the player opens with 4, the seventh argument, not with
        // 9.
        val reply = Notification(0, 0, null, "comment_reply", null, 9, 4, null, "", null, 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, reply)).setup().get()
        assertEquals(4, shadowOf(main).nextStartedActivity.getIntExtra("id", 0))

        val plain = launch(Intent(app, SplashActivity::class.java).putExtra("type", "profile_generic").putExtra("content_id", "1"))
        // profile_generic starts nothing, and a plain launch with no extras starts nothing either.
        assertNull(shadowOf(plain).nextStartedActivity)
        val none = launch()
        assertNull(shadowOf(none).nextStartedActivity)
    }

    @Test
    fun aDataOnlyMessageShowsNothing() {
        // The intent carries only a type extra and no notification body, so the service must post
        // nothing.
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("type", "like")).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
