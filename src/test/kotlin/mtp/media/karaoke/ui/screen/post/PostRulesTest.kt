/*
 * Checks the rules of the post screen against the server's state and the local Room database. Each
 * test signs in user 1 and opens the post screen with openPost. It then drives the screen by taps
 * and back presses and reads back the server's recordings, the drafts table and the recording
 * files on disk.
 */
package mtp.media.karaoke.ui.screen.post

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.util.FileUtils
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.image.ImageActivity
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostRulesTest : SingScreens() {

    /**
     * Reads every stored recording draft. runBlocking lets the suspending DAO call run on the test
     * thread, so each check sees the table as it stands at that moment.
     */
    private fun drafts() = runBlocking { get<AppDatabase>().recordingDao().getAll() }

    @Test
    fun theThumbnailPickedFromTheUsersImagesIsPosted() {
        useDevices()
        signIn(1)
        // The image belongs to user 1, the signed-in user. Its URL is built on the server's own
        // base URL, and it is put into the server's images under its id before the post screen
        // opens.
        val picked = State.Image().apply { id = 900; user_id = 1; image = server.baseUrl() + "/media/avatar.png" }
        server.state().images[picked.id] = picked
        val post = openPost()

        click(post.findViewById(R.id.thumbnail)!!)
        val images = next(post, ImageActivity::class.java)
        val grid = images.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first grid row picks that image and finishes the picker, and the chosen URL
        // lands in the view model's recording entity.
        click(Screens.rows<ImageItemBinding>(grid).first().imageView)
        assertTrue(images.isFinishing)
        assertEquals(picked.image, post.viewModel.recordingEntityLiveData.value!!.thumbnail)

        // Ids present before posting are remembered, so single below finds the one recording the
        // upload added and fails if none or several were added.
        val before = server.state().recordings.keys.toSet()
        click(post.findViewById(R.id.btnPost)!!)
        waitFor(30) { post.isFinishing }
        assertEquals(picked.image, server.state().recordings.values.single { it.id !in before }.thumbnail)
    }

    @Test
    fun backSavesADraftWithItsMessageAndDropsTheMix() {
        useDevices()
        signIn(1)
        val post = openPost()
        post.findViewById<EditText>(R.id.message)!!.setText("later")

        post.onBackPressed()
        // The continue answer keeps the screen open. Only the draft answer, on the second back
        // press, leaves it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.optionContinue)!!)
        assertFalse(post.isFinishing)
        post.onBackPressed()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.optionDraft)!!)

        assertTrue(post.isFinishing)
        waitFor { drafts().singleOrNull()?.message == "later" }
        assertFalse(File(post.recordingDir).exists())
        val draft = drafts().single()
        // the voice stays for mixing again
        assertTrue(File("${FileUtils.audioDirectory(post)}/${draft.folderName}", "${draft.filename}.wav").exists())
    }

    @Test
    fun backDeleteRemovesTheDraftAndItsFiles() {
        useDevices()
        signIn(1)
        val post = openPost()
        val before = server.state().recordings.size

        post.onBackPressed()
        click(ShadowDialog.getLatestDialog().findViewById(R.id.optionDelete)!!)
        assertTrue(post.isFinishing)
        waitFor { drafts().isEmpty() }
        assertFalse(File(post.recordingDir).exists())
        // Deleting is local only, so the server's recording count stays as it was.
        assertEquals(before, server.state().recordings.size)
    }

    @Test
    fun aFailedUploadKeepsTheDraftAndSaysWhy() {
        useDevices()
        signIn(1)
        val post = openPost()
        val songId = drafts().single().songId
        // Removing the draft's song from the server is what makes this upload fail.
        server.state().songs.remove(songId)

        click(post.findViewById(R.id.btnPost)!!)
        // After the failure an alert is showing, the screen stays open with the posting overlay
        // hidden, and the draft row and its recorded files are kept.
        waitFor(30) { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        assertFalse(post.isFinishing)
        assertFalse(post.findViewById<android.view.View>(R.id.layoutPosting)!!.isShown)
        assertEquals(1, drafts().size)
        assertTrue(File(post.recordingDir).listFiles()!!.isNotEmpty())
    }
}
