/*
 * Exercises the player screen end to end. It opens a recording and counts its play on the server,
 * then starts MediaService by hand and tests the like, follow, share, profile and gift-ranking
 * buttons, plus the profile's list of received gifts. Robolectric records started services without
 * running them, so the service is built from the intent pulled with nextStartedService.
 * ShadowMediaPlayer is given a 3000 ms length so the time label and seek bar have a known size.
 * Activities that buttons start are read from nextStartedActivity. Where their content matters,
 * they are built with Robolectric.buildActivity.
 */
package mtp.media.karaoke.ui.screen.playing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.google.android.material.bottomnavigation.BottomNavigationView
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.service.MediaService
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import testing.AppTest
import org.robolectric.shadows.ShadowChoreographer

/** The player screen, reached from the app's start through the explore page. */
@RunWith(RobolectricTestRunner::class)
class PlayingJobsTest : PlayerTest() {

    @Test
    fun playsARecordingFromExploreAndCountsThePlayOnce() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        // Opening the recording raises its play_count by one, to 201.
        waitFor { server.state().recordings[4]!!.play_count == 201 }

        val start = shadowOf(app).nextStartedService
        assertEquals(MediaService::class.java.name, start.component!!.className)
        // Every data source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(3000, 0) }
        Robolectric.buildService(MediaService::class.java, start).create().startCommand(0, 1)
        waitFor { player.playlistManager.currentPlaybackState == PlaybackState.PLAYING }
        // 3000 ms shows as "00:03", and the seek bar's max is in milliseconds.
        waitFor { player.findViewById<TextView>(R.id.totalTime)!!.text == "00:03" }
        assertEquals(3000, player.findViewById<android.widget.SeekBar>(R.id.seekBarAudio)!!.max)
        // Starting playback does not count the play a second time; it stays at 201.
        waitFor { server.state().recordings[4]!!.play_count == 201 }
    }


    @Test
    fun playerButtonsDoWhatTheyShow() {
        signIn(4)
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        val likes = server.state().recordings[4]!!.like_count
        click(player.findViewById(R.id.btnLike)!!)
        // Type "r" holds recording likes, while the comment tests use "c".
        waitFor { 4 in server.state().likers("r", 4) }
        assertEquals(likes + 1, server.state().recordings[4]!!.like_count)
        click(player.findViewById(R.id.btnFollow)!!)
        // Follow makes user 4 follow user 1, the recording's owner.
        waitFor { 1 in server.state().followingOf(4) }
        click(player.findViewById(R.id.btnShare)!!)
        assertTrue(player.supportFragmentManager.findFragmentByTag("share_popup") is app.share.ShareFragment)
        click(player.findViewById(R.id.btnViewUser)!!)
        val profile = shadowOf(player).nextStartedActivity
        assertEquals(mtp.media.karaoke.ui.screen.profile.ProfileActivity::class.java.name, profile.component!!.className)
    }

    @Test
    fun followAsksForLoginWhenSignedOut() {
        // No sign-in here, so the follow button must ask for a login and store no follow.
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        click(player.findViewById(R.id.btnFollow)!!)
        waitFor("login form") { player.supportFragmentManager.findFragmentByTag("LoginForm") != null }
        // A signed-out user is checked as user 0.
        assertTrue(4 !in server.state().followingOf(0))
    }


    @Test
    fun viewAllListsTheRecordingsGiftSendersRanked() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        waitFor { "Alice Nguyen" in texts(player) }
        click(player.findViewById(R.id.btnGiftViewAll)!!)
        val intent = shadowOf(player).nextStartedActivity
        assertEquals(mtp.media.karaoke.ui.screen.gift.fan.FanGiftActivity::class.java.name, intent.component!!.className)
        // The FanGiftActivity is built from the exact intent the button started, so its extras
        // come from the player.
        val fans = Robolectric.buildActivity(mtp.media.karaoke.ui.screen.gift.fan.FanGiftActivity::class.java, intent).setup().visible().get()
        waitFor("fans") { fans.viewModel.items.value?.size == 2 }
        waitFor("first fan") { "Bao Tran" in texts(fans) }
        // Senders are ranked, with Bao Tran ahead of Chi Le.
        assertEquals(listOf("Bao Tran", "Chi Le"), fans.viewModel.items.value!!.map { it.user?.fullName })
    }

    @Test
    fun theProfileListsTheGiftsTheUserReceived() {
        signIn(1)
        val main = launch()
        // User 1's own profile offers the received-gifts button once its page is shown.
        main.tapTab(R.id.navigation_profile)
        waitFor { main.findViewById<View>(R.id.btnViewGifts)?.isShown == true }
        click(main.findViewById(R.id.btnViewGifts)!!)
        val intent = shadowOf(main).nextStartedActivity
        val gifts = Robolectric.buildActivity(mtp.media.karaoke.ui.screen.gift.present.PresentActivity::class.java, intent).setup().visible().get()
        waitFor { gifts.viewModel.items.value?.size == 2 }
        // Only the set of gift ids is compared, so the order of the list does not matter.
        assertEquals(setOf(1, 2), gifts.viewModel.items.value!!.map { it.giftId }.toSet())
    }
}
