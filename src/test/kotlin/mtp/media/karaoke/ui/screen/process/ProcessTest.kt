/*
 * Checks the hand-off from the mixing screen to the post screen. After saveMix on a signed-in solo
 * recording, the next started intent must target PostActivity and carry the file name and the
 * entity id, and the mix folder must hold a non-empty file.
 */
package mtp.media.karaoke.ui.screen.process

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProcessTest : SingScreens() {

    @Test
    fun mixingTheRecordingOpensThePostScreenWithTheResult() {
        useDevices()
        signIn(1)
        val (_, intent) = singSolo()
        val process = Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }

        saveMix(process)

        val post = shadowOf(process).nextStartedActivity
        assertEquals(PostActivity::class.java.name, post.component!!.className)
        assertEquals(process.fileName, post.getStringExtra("file_name"))
        // getLongExtra falls back to 0 when the extra is missing, so a missing id passes only if
        // entityId is also 0.
        assertEquals(process.entityId, post.getLongExtra("recording_entity_id", 0))
        assertTrue(File(process.folderDir).listFiles()!!.any { it.length() > 0 })
    }
}
