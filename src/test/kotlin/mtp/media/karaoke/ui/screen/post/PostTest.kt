/*
 * Runs end to end from a finished solo recording to a posted one. The test sings solo, builds the
 * process screen on the resulting intent, waits for its recording entity and moves to the post
 * screen through postFrom. There it sets a message and a privacy, posts, and checks the server's
 * new recording and that the local draft and its folder are gone.
 */
package mtp.media.karaoke.ui.screen.post

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.R
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.process.PostActivity
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostTest : SingScreens() {

    @Test
    fun postingAPrivateRecordingUploadsItAndRemovesTheDraft() {
        useDevices()
        signIn(1)
        val (_, intent) = singSolo()
        val process = Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        val post = postFrom(process)
        val before = server.state().recordings.keys.toSet()

        post.findViewById<EditText>(R.id.message)!!.setText("my first song")
        click(post.findViewById(R.id.btnPrivacy)!!)
        waitFor(5) { post.findViewById<RecyclerView>(R.id.recycler) != null }
        val list = post.findViewById<RecyclerView>(R.id.recycler)!!
        // Row 1 of the privacy list is the private choice. The label then shows it, and the server
        // stores it as privacy 1.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(post.getString(R.string.text_private), post.findViewById<TextView>(R.id.txtPrivacy)!!.text.toString())
        post.onBackPressed()
        click(post.findViewById(R.id.btnPost)!!)
        waitFor(30) { post.isFinishing }

        // Only ids absent before posting count as new, and single fails unless exactly one
        // recording was added.
        val added = server.state().recordings.values.single { it.id !in before }
        assertEquals("my first song", added.message)
        assertEquals(1, added.privacy)
        assertEquals(1, added.user_id)
        assertTrue(added.url.isNotEmpty())
        // The wait polls the drafts table until posting has emptied it.
        waitFor { runBlocking { get<AppDatabase>().recordingDao().getAll() }.isEmpty() }
        assertFalse(File(post.recordingDir).exists())
    }
}
