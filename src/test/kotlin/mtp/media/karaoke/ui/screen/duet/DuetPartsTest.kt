/*
 * Tests the rules for marking a duet's parts on DuetCreateActivity, storing them per song, and
 * switching the singer while singing. openCreate builds the creation screen for a song with a set
 * duration and waits for the player. drag taps the seek bar at a given second. parts formats
 * segments as "name start-end". The first test checks how each mark splits or moves parts, and how
 * the bar colours them. The second checks that Start stores the parts under the song and a
 * reopened screen restores them. The third checks which singer's animation plays in each part.
 */
package mtp.media.karaoke.ui.screen.duet

import android.os.SystemClock
import android.view.MotionEvent
import app.storage.prefs.PrefsHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.data.model.DuetSegment
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of marking a duet's parts, storing them per song, and switching the singer while singing. */
@RunWith(RobolectricTestRunner::class)
class DuetPartsTest : SingScreens() {

    fun openCreate(songId: Int, seconds: Int): DuetCreateActivity {
        // The duration is set on the server's song so the creation screen's player reports that
        // many seconds.
        val song = server.state().songs[songId]!!
        song.duration = seconds
        // A round trip through Gson turns the stub server's song object into the app's Song model
        // for the intent.
        val intent = DuetCreateActivity.createIntent(app, Gson().fromJson(Gson().toJson(song), Song::class.java))
        val create = Robolectric.buildActivity(DuetCreateActivity::class.java, intent).setup().visible().get()
        // A nonzero duration means the player has loaded, so the bar's max is known.
        waitFor { create.duration > 0 }
        return create
    }

    /** Taps the bar's track at [second]: the player pauses while the thumb is held and seeks there. */
    fun drag(create: DuetCreateActivity, second: Int) {
        val bar = create.findViewById<CustomSeekBar>(R.id.seekBar)!!
        // Maps the second to a pixel on the track between the paddings: with paddings of 20, width
        // 1000 and max 10, second 4 gives 20 + 960 × 4 / 10 = 404.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * second / bar.max.toFloat()
        val t = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later at the same point make a tap on the track.
        for ((action, dt) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, bar.height / 2f, 0))
        // Idling the main looper runs the seek and the messages posted by the touch before the
        // progress is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(second, bar.progress)
    }

    /**
     * A segment from 0.0 to 4.0 named A becomes "A 0-4".
     */
    fun parts(segments: List<DuetSegment>) = segments.map { "${it.n} ${it.s.toInt()}-${it.e.toInt()}" }

    @Test
    fun markingASingerCutsThePartBeforeAndAnEarlierMarkReplacesTheLaterParts() {
        val create = openCreate(1, 10)
        val bar = create.findViewById<CustomSeekBar>(R.id.seekBar)!!
        assertEquals(listOf("A 0-10"), parts(create.segments))

        drag(create, 4)
        // Marking B at second 4 cuts the single part A 0-10 into A 0-4 and B 4-10.
        click(create.findViewById(R.id.btnDuetB)!!)
        assertEquals(listOf("A 0-4", "B 4-10"), parts(create.segments))
        drag(create, 6)
        // A second B mark at 6, inside B's own part, changes nothing.
        click(create.findViewById(R.id.btnDuetB)!!)
        assertEquals(listOf("A 0-4", "B 4-10"), parts(create.segments))
        drag(create, 2)
        // An earlier B mark at 2 moves the boundary back, and B runs on to the end.
        click(create.findViewById(R.id.btnDuetB)!!)
        assertEquals(listOf("A 0-2", "B 2-10"), parts(create.segments))
        drag(create, 5)
        // AB at 5 cuts B's part, and the rest becomes part C.
        click(create.findViewById(R.id.btnDuetAB)!!)
        assertEquals(listOf("A 0-2", "B 2-5", "C 5-10"), parts(create.segments))

        // Item widths are shares of the 10 seconds: 2/10 = 20, 3/10 = 30 and 5/10 = 50 percent.
        assertEquals(listOf(20, 30, 50), bar.progressItems.map { Math.round(it.percent) })
        // One colour for each of A, B and C.
        assertEquals(listOf(R.color.header_color, R.color.pink_A400, R.color.deep_purple_700), bar.progressItems.map { it.color })
    }

    @Test
    fun startStoresThePartsUnderTheSongAndTheScreenShowsThemAgain() {
        signIn(1)
        val create = openCreate(1, 10)
        drag(create, 5)
        click(create.findViewById(R.id.btnDuetB)!!)
        click(create.findViewById(R.id.btnStart)!!)
        val sing = shadowOf(create).nextStartedActivity
        assertEquals(SingActivity::class.java.name, sing.component!!.className)
        // The sing screen is started with type 1 and song id 1.
        assertEquals(1, sing.getIntExtra("type", 0))
        assertEquals(1, sing.getIntExtra("song_id", 0))
        // The stored JSON parses back into the same parts.
        val stored = Gson().fromJson(PrefsHolder.preferences.getString("duet_segment_1", null), Array<DuetSegment>::class.java)
        assertEquals(listOf("A 0-5", "B 5-10"), parts(stored.toList()))

        // Reopening song 1 restores the stored parts and draws two bar items.
        val again = openCreate(1, 10)
        assertEquals(listOf("A 0-5", "B 5-10"), parts(again.segments))
        assertEquals(2, again.findViewById<CustomSeekBar>(R.id.seekBar)!!.progressItems.size)
        drag(again, 7)
        // An A mark at 7 inside B's part splits it, so A can own two parts.
        click(again.findViewById(R.id.btnDuetA)!!)
        assertEquals(listOf("A 0-5", "B 5-7", "A 7-10"), parts(again.segments))
        // Song 2 has nothing stored, so its screen starts with one part A over the whole song.
        assertEquals(listOf("A 0-10"), parts(openCreate(2, 10).segments))
    }

    @Test
    fun singingADuetAnimatesTheSingerOfEachPart() {
        useDevices()
        signIn(1)
        server.state().songs[1]!!.duration = 3
        val marked = listOf(DuetSegment("A", 0f, 1f), DuetSegment("B", 1f, 2f), DuetSegment("C", 2f, 3f))
        // commit writes synchronously, so the sing screen finds the parts when it is created.
        PrefsHolder.preferences.edit().putString("duet_segment_1", Gson().toJson(marked)).commit()
        val sing = Robolectric.buildActivity(SingActivity::class.java, SingActivity.createIntent(app, 1, 1)).setup().visible().get()
        val a = sing.findViewById<LottieAnimationView>(R.id.duetAnimationA)!!
        val b = sing.findViewById<LottieAnimationView>(R.id.duetAnimationB)!!
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        // The sing screen reads the same three parts back from preferences.
        assertEquals(listOf("A 0-1", "B 1-2", "C 2-3"), parts(sing.duetSegments))

        click(sing.findViewById(R.id.btnRecording)!!)
        val seen = mutableListOf<String>()
        waitFor {
            // Each part's state as it starts: Robolectric ends a looping animation after one repeat.
            val part = sing.lastDuetSegment
            // Records both animations' states only the first time each part is reported, keyed by
            // the part's name followed by a space.
            if (part != "" && seen.none { it.startsWith("$part ") }) seen += "$part a=${a.isAnimating} b=${b.isAnimating}"
            shadowOf(sing).peekNextStartedActivity() != null
        }
        // Part A animates only A, B only B, and C both singers.
        assertEquals(listOf("A a=true b=false", "B a=false b=true", "C a=true b=true"), seen)
    }
}
