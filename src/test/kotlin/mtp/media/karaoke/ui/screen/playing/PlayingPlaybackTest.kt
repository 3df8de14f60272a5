/*
 * Covers playback on the player screen opened the way a user reaches it from the explore tab, so
 * the playlist holds that grid's recordings. openFromSection() walks the explore tab, its trending
 * section, the full grid and the chosen recording, then builds PlayingActivity from the intent
 * that tap starts. play() builds MediaService from the queued start intent, with a 3000 ms media
 * length, and waits for PLAYING. Robolectric only records startService calls, so each later
 * control (next, previous, seek) reaches the service only when deliver() replays the queued
 * intents into the same ServiceController. For that reason tests call deliver() after each tap.
 */
package mtp.media.karaoke.ui.screen.playing

import android.content.Intent
import android.widget.SeekBar
import android.widget.TextView
import com.devbrackets.android.playlistcore.data.PlaybackState
import mtp.media.karaoke.R
import mtp.media.karaoke.service.MediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The player's transport: next and previous across the list it was opened with, seeking, and the duet owner. */
@RunWith(RobolectricTestRunner::class)
class PlayingPlaybackTest : PlayerTest() {

    @Test
    fun nextAndPreviousMoveAcrossTheListItWasOpenedWith() {
        signIn(2)
        val player = openFromSection(4)
        val service = play(player)
        // Playlist item ids are read as ints so they can be compared with the server's recording
        // keys.
        val items = player.playlistManager.items!!.map { it.data.id.toInt() }
        val here = player.playlistManager.currentPosition
        assertEquals(4, items[here])
        // Moving to another recording needs at least two items.
        assertTrue("a one-item list: $items", items.size > 1)
        // Goes forward when a later item exists and back otherwise. If recording 4 were last in a
        // list of three, here would be 2, so the button is btnMediaPrev and the target is the item
        // at index 1.
        val (button, other) = if (here + 1 < items.size) R.id.btnMediaNext to items[here + 1] else R.id.btnMediaPrev to items[here - 1]
        // The button that returns is always the opposite of the one just used.
        val back = if (button == R.id.btnMediaNext) R.id.btnMediaPrev else R.id.btnMediaNext
        val plays = server.state().recordings[other]!!.play_count
        click(player.findViewById(button)!!)
        // The tap only queued a command for the service; nothing plays until it is delivered.
        deliver(service)
        val name = server.state().recordings[other]!!.name
        // Both the activity's recordingId and the toolbar title must follow the switch.
        waitFor("the other recording") { player.recordingId == other && player.findViewById<TextView>(R.id.toolbarTitle)!!.text == name }
        // Switching to a recording counts its play once.
        waitFor("its play counted") { server.state().recordings[other]!!.play_count == plays + 1 }
        click(player.findViewById(back)!!)
        deliver(service)
        waitFor("back") { player.recordingId == 4 && player.findViewById<TextView>(R.id.toolbarTitle)!!.text == "Golden Hour" }
    }

    @Test
    fun aVideoRecordingPlaysInTheVideoViewWithTheOtherVideos() {
        // Recordings 6 and 8 are marked as video (format 1, video_ratio 2) before the screen
        // opens, so it loads them that way.
        for (id in listOf(6, 8)) server.state().recordings[id]!!.apply { format = 1; video_ratio = 2 }
        signIn(2)
        val player = openFromSection(6)
        waitFor("video") { player.isVideo }
        // A video shows videoView and hides the still-image kenBurnsView.
        assertEquals(android.view.View.VISIBLE, player.findViewById<android.view.View>(R.id.videoView)!!.visibility)
        assertEquals(android.view.View.GONE, player.findViewById<android.view.View>(R.id.kenBurnsView)!!.visibility)
        play(player)
        // Opened from a video, the playlist holds exactly the two video recordings.
        assertEquals(setOf(6, 8), player.playlistManager.items!!.map { it.data.id.toInt() }.toSet())
        assertTrue(player.videoApi!!.isPlaying)
    }

    @Test
    fun draggingTheSeekBarSeeks() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val service = play(player)
        val bar = player.findViewById<SeekBar>(R.id.seekBarAudio)!!
        // A user drag is simulated by calling the bar's own listener: start tracking, change with
        // fromUser true, then stop.
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        bar.progress = 2000
        drag.onProgressChanged(bar, 2000, true)
        // During the drag, the current-time label follows the thumb: 2000 ms shows as "00:02".
        assertEquals("00:02", player.findViewById<TextView>(R.id.currTime)!!.text.toString())
        drag.onStopTrackingTouch(bar)
        // Releasing the thumb queues the seek, which takes effect only once delivered.
        deliver(service)
        // The check is >= 2000 because playback may already have moved past the seek point.
        waitFor("seeked") { bar.progress >= 2000 && player.findViewById<TextView>(R.id.currTime)!!.text == "00:02" }
    }

    @Test
    fun theDuetOwnerButtonOpensTheDuetsOwner() {
        signIn(4)
        // Recording 3 is a duet, and its duet's id is 1.
        val player = openFromSection(3)
        waitFor("duet") { player.viewModel.recording.value?.duet != null }
        click(player.findViewById(R.id.btnViewOwnerDuet)!!)
        val intent = shadowOf(player).nextStartedActivity
        assertEquals(mtp.media.karaoke.ui.screen.duet.owner.DuetOwnerActivity::class.java.name, intent.component!!.className)
        // The duet is passed on as a Parcelable extra under "duet".
        assertEquals(1, intent.getParcelableExtra<mtp.media.karaoke.data.model.Duet>("duet")!!.id)
    }

    /** The explore page's trending section, its "view all" grid, and there a tap on the recording. */
    fun openFromSection(id: Int): PlayingActivity {
        val main = launch()
        main.tapTab(R.id.navigation_explore)
        // The list is complete once it has one row per explore section on the server.
        waitFor("sections") { findList<app.explore.ExploreAdapter>(main.window.decorView)?.adapter?.itemCount == server.state().explores.size }
        val sections = findList<app.explore.ExploreAdapter>(main.window.decorView)!!
        // The section whose explore type is 1 is the one opened. first() throws if no section has
        // that type.
        val trending = (0 until sections.adapter!!.itemCount).map { sections.row<app.databinding.ExploreItemBinding>(it) }.first { it.mExplore!!.type == 1 }
        tap(trending.container)
        val all = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(mtp.media.karaoke.ui.screen.explore.ExploreRecordingActivity::class.java, all).setup().visible().get()
        // The grid is found through any adapter type and counts as ready once it has more than one
        // recording, so the playlist can offer a neighbour.
        waitFor("grid") { (findList(screen.window.decorView, androidx.recyclerview.widget.RecyclerView.Adapter::class.java)?.adapter?.itemCount ?: 0) > 1 }
        val grid = findList(screen.window.decorView, androidx.recyclerview.widget.RecyclerView.Adapter::class.java)!!
        // The row is picked by its bound recording's id, not its position.
        val row = (0 until grid.adapter!!.itemCount).map { grid.row<app.databinding.RecordingItemBaseBinding>(it) }.first { it.mRecording!!.id == id }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        tap(row.root)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(PlayingActivity::class.java, intent).setup().visible().get()
        val name = server.state().recordings[id]!!.name
        // The screen is ready once the recording's name is shown.
        waitFor(name) { name in texts(player) }
        return player
    }

    // --- the media service, as the system runs it

    fun play(player: PlayingActivity): ServiceController<MediaService> {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(3000, 0) }
        // The first start command uses start id 1.
        val service = Robolectric.buildService(MediaService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor("playing") { player.playlistManager.currentPlaybackState == PlaybackState.PLAYING }
        return service
    }

    /** Hands the service the commands the screen sent it. */
    fun deliver(service: ServiceController<MediaService>) {
        var intent: Intent? = shadowOf(app).nextStartedService
        // Start ids continue from 2 because play() used 1.
        var id = 2
        // Drains the queued start intents in the order the screen sent them, until
        // nextStartedService returns null.
        while (intent != null) {
            service.withIntent(intent).startCommand(0, id++)
            intent = shadowOf(app).nextStartedService
        }
        // Runs the work those commands posted so their effect reaches the screen.
        idle()
    }
}
