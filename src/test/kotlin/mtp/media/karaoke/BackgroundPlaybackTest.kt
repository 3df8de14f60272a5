/*
 * Drives one full flow: it registers every stub-server recording's URL with Robolectric's media
 * player shadow, signs in user 1, and goes from the splash to main to the feed. It then taps the
 * first row and builds the playing screen and the media service from the intents they leave
 * behind, because Robolectric records started components instead of running them. Once playback is
 * PLAYING, it checks that the feed view model mirrors the track and that the explore tab's
 * equaliser animates and reopens the player. After the clip's length passes, it checks that the
 * mirrored id follows the playlist's next item.
 */
package mtp.media.karaoke

import android.view.View
import app.databinding.RecordingDetailBindingBase
import app.karaoke.recording.RecordingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.devbrackets.android.playlistcore.data.PlaybackState
import j.a.attr.FeedViewModel
import mtp.media.karaoke.service.MediaService
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.util.DataSource
import androidx.lifecycle.ViewModelProvider
import testing.AppTest

/** A recording played from the feed goes on in the background; the main screen mirrors it. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPlaybackTest : AppTest() {

    @Test
    fun aRecordingPlayedFromTheFeedKeepsPlayingAndTheEqualiserOpensIt() {
        server.state().recordings.values.forEach {
            // Stored URLs hold {base}, which is swapped for the stub server's address so the
            // registered data source matches what the player is given. MediaInfo(3000, 0) makes
            // each clip last 3000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.url.replace("{base}", server.baseUrl())), ShadowMediaPlayer.MediaInfo(3000, 0))
        }
        signIn(1)
        val splash = Robolectric.buildActivity(mtp.media.karaoke.ui.screen.splash.SplashActivity::class.java).setup().get()
        // The splash's next started intent builds main, so main starts as it does after the
        // splash.
        val mainController = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible()
        val main = mainController.get()
        main.tapTab(R.id.navigation_feed)
        waitFor("feed") { (findList<RecordingAdapter>(main.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
        // The equalisers loop while something plays: from here frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        val row = findList<RecordingAdapter>(main.window.decorView)!!.row<RecordingDetailBindingBase>(0)
        tap(row.root)
        val open = shadowOf(main).nextStartedActivity
        // Main is paused before the player screen comes up, as in a real switch, and is resumed
        // later to see whether it picks up the playback state.
        mainController.pause()

        val playing = Robolectric.buildActivity(PlayingActivity::class.java, open).setup().visible()
        // The playing screen only requests the service, so the service is built here from the
        // recorded intent and started with startCommand so that the player runs.
        waitFor("service started") { shadowOf(app).peekNextStartedService() != null }
        val service = Robolectric.buildService(MediaService::class.java, shadowOf(app).nextStartedService).create()
        service.startCommand(0, 1)
        // The label string is built when waitFor is called, so it shows the state and URL from
        // before the wait.
        waitFor("playing (${app.component.currentPlaybackState}, ${app.component.currentItem?.data?.mediaUrl})") { app.component.currentPlaybackState == PlaybackState.PLAYING }
        // The current item's id is a Long, so the tapped row's id is widened with toLong to check
        // that the tapped recording is the one playing.
        assertEquals(row.recording!!.id.toLong(), app.component.currentItem!!.data.id)

        playing.pause()
        mainController.resume()
        // With the player paused and main resumed, idle lets the feed read the playback state
        // before its view model is inspected.
        idle()
        val feed = ViewModelProvider(main).get(FeedViewModel::class.java)
        assertEquals(true, feed.isPlaying.value)
        assertEquals(row.recording!!.id, feed.currentTrackId.value)

        main.tapTab(R.id.navigation_explore)
        // Several pages may hold an equaliser, so the search starts at the root view of the
        // navigation bar's window and findEq keeps the shown one.
        val eq = main.findViewById<View>(R.id.navigation)!!.rootView.let { findEq(it) }
        waitFor("equaliser playing") { eq.isAnimating }
        tap(eq)
        val again = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, again.component!!.className)
        assertEquals(row.recording!!.id, again.getIntExtra("id", 0))

        // the recording ends and the playlist moves on: the equaliser now stands for the next one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        waitFor("next recording") { app.component.currentItem!!.data.id != row.recording!!.id.toLong() }
        // The view model keeps the track id as an Int, hence toInt on the item's Long id.
        assertEquals(app.component.currentItem!!.data.id.toInt(), feed.currentTrackId.value)
    }

    /** The equaliser icon on the page shown. */
    private fun findEq(root: View): LottieAnimationView {
        // Collects the view and all its descendants depth first, each parent before its children;
        // a leaf yields just itself.
        fun all(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // first throws if no shown view with id eq exists, which fails the test.
        return all(root).filterIsInstance<LottieAnimationView>().first { it.isShown && it.id == R.id.eq }
    }
}
