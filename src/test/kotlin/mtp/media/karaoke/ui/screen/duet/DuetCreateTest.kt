/*
 * Drives the whole duet-creation flow against the stub server, from a song's row in the catalogue
 * through the duet creation screen, singing and posting. openDuetCreate finds the song's row and
 * opens the creation screen through the row's own sing button. parts reduces segments to
 * whole-second triples, so the parts marked on screen can be compared with what the server stores.
 * The test reads the same server state before and after posting to find the new duet and the
 * recording linked to it.
 */
package mtp.media.karaoke.ui.screen.duet

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.process.PostActivity
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.sing.SingScreens
import app.storage.prefs.PrefsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DuetCreateTest : SingScreens() {

    /** From the catalogue: the song's sing button, then "duet" in the sheet. */
    fun openDuetCreate(main: MainActivity, songName: String): DuetCreateActivity {
        // Only a shown title counts, so a hidden view with the same text is skipped; first()
        // throws if no shown row has the song's name.
        val row = views(main.window.decorView).first { it is TextView && it.text == songName && it.isShown }
        var item: View = row
        // Climbs until the view whose parent is the RecyclerView, which is the whole row, so the
        // next lookup finds the sing button of this song and not of another row; a title outside
        // any list would fail the cast once the climb reaches the window root.
        while (item.parent !is RecyclerView) item = item.parent as View
        click(item.findViewById(R.id.btnSing)!!)
        // The sing button opens its options as a dialog, so the latest dialog is that sheet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.optionDuet)!!)
        return next(main, DuetCreateActivity::class.java)
    }

    /**
     * Times are truncated with toInt, so a part from 0.0 to 6.0 becomes ("A", 0, 6).
     */
    fun parts(create: DuetCreateActivity) = create.segments.map { Triple(it.n, it.s.toInt(), it.e.toInt()) }

    @Test
    fun creatingADuetMarksThePartsSingsThemAndPostsTheDuetWithTheRecording() {
        useDevices()
        signIn(1)
        val song = server.state().songs[1]!!
        // A six-second song keeps the singing short and is why the total time reads "00:06" and
        // the last part ends at 6.
        song.duration = 6
        val create = openDuetCreate(launchMain(), song.name)
        val bar = create.findViewById<CustomSeekBar>(R.id.seekBar)!!
        // Waiting for progress of at least 1 makes sure playback has moved past the start, so the
        // marks below fall after second 0.
        waitFor { create.duration > 0 && bar.progress >= 1 }
        // Marking B and then AB at the playing position gives three parts; only their names and
        // the outer bounds 0 and 6 are fixed, since the cut points depend on timing.
        click(create.findViewById(R.id.btnDuetB)!!)
        click(create.findViewById(R.id.btnDuetAB)!!)
        val marked = parts(create)
        assertEquals(listOf("A", "B", "C"), marked.map { it.first })
        assertEquals(0, marked.first().second)
        assertEquals(6, marked.last().third)
        assertEquals(3, bar.progressItems.size)
        assertEquals("00:06", create.findViewById<TextView>(R.id.txtTotalTime)!!.text.toString())

        click(create.findViewById(R.id.btnStart)!!)
        // Start stores the parts as JSON in preferences under the song's id before the sing screen
        // opens, so the last part C must be in that string.
        assertTrue(PrefsHolder.preferences.getString("duet_segment_${song.id}", null)!!.contains("\"n\":\"C\""))
        val sing = next(create, SingActivity::class.java)
        assertEquals(1, sing.singType)
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        click(sing.findViewById(R.id.btnRecording)!!)
        val sung = mutableListOf<String>()
        // Polls which part the sing screen reports and appends it only when it changes, until the
        // sing screen starts its next activity; empty values between parts are filtered out
        // afterwards.
        waitFor {
            if (sung.lastOrNull() != sing.lastDuetSegment) sung += sing.lastDuetSegment
            shadowOf(sing).peekNextStartedActivity() != null
        }
        assertEquals(listOf("A", "B", "C"), sung.filter { it.isNotEmpty() })

        val process = next(sing, ProcessActivity::class.java)
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        val post = postFrom(process)
        // The duet keys before posting let the new duet be picked as the single key that was not
        // there.
        val before = server.state().duets.keys.toSet()
        click(post.findViewById(R.id.btnPost)!!)
        waitFor(30) { post.isFinishing }
        assertEquals(post.getString(R.string.message_recording_upload_success), ShadowToast.getTextOfLatestToast())

        val duet = server.state().duets.values.single { it.id !in before }
        assertEquals(song.id, duet.song_id)
        assertEquals(1, duet.user_id)
        // The server keeps the parts exactly as marked on the creation screen.
        assertEquals(marked, duet.segments.map { Triple(it.n, it.s.toInt(), it.e.toInt()) })
        val recording = server.state().recordings[duet.recording_id]!!
        // The posted recording is of type 1 and points back to the duet, closing the link from
        // duet to recording.
        assertEquals(1, recording.type)
        assertEquals(duet.id, recording.duet_id)
        assertTrue(recording.url.isNotEmpty())
    }
}
