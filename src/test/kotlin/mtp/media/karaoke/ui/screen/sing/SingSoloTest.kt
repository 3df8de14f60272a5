/*
 * Sings the first song solo with user 1 signed in and checks the hand-off to the mixer. The sing
 * screen must preload the song's file before recording starts. Recording then runs until the sing
 * screen starts the process screen. After that, a single draft row for this song and user exists,
 * and a voice file sits beside the song's file.
 */
package mtp.media.karaoke.ui.screen.sing

import android.widget.TextView
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.R
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SingSoloTest : SingScreens() {

    @Test
    fun singingASongSoloSavesADraftAndOpensTheMixer() {
        useDevices()
        signIn(1)
        val song = server.state().songs[1]!!
        song.duration = 3
        val sing = openSingSolo(launchMain(), song.name)

        waitFor { sing.isPreloaded && sing.isPlayerReady }
        assertEquals("Start", sing.findViewById<TextView>(R.id.txtProgress)!!.text.toString())
        assertTrue(File(sing.audioPath, sing.fileName + ".mp4").length() > 0)

        click(sing.findViewById(R.id.btnRecording)!!)
        waitFor { sing.isRecording }
        waitFor { shadowOf(sing).peekNextStartedActivity() != null }

        val process = shadowOf(sing).nextStartedActivity
        assertEquals(ProcessActivity::class.java.name, process.component!!.className)
        val draft = runBlocking { get<AppDatabase>().recordingDao().getAll() }.single()
        assertEquals(song.id, draft.songId)
        assertEquals(1, draft.userId)
        assertEquals(draft.id, process.getLongExtra("recording_entity_id", 0))
        val voice = File(sing.audioPath, sing.fileName + ".wav")
        // A canonical WAV header alone is 44 bytes, so a longer file holds recorded samples.
        assertTrue(voice.length() > 44)
    }
}
