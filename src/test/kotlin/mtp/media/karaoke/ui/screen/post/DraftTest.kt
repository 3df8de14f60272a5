/*
 * Tests the profile's drafts tab using a recording saved as a draft. Each test sings a solo take
 * with singSolo(), so the local database holds exactly one recording entity, then opens the main
 * screen's profile and the draft row's menu. One test confirms a delete and expects both the
 * database row and the take's audio folder gone. The other continues the draft into
 * ProcessActivity, checks it was given the draft's id, file name and song, then mixes it on to
 * PostActivity. openDrafts() finds the DraftFragment among the main screen's fragments and their
 * child fragments.
 */
package mtp.media.karaoke.ui.screen.post

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.profile.draft.DraftFragment
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp") // a tall screen: the profile header leaves the tab pages no room on the default one
class DraftTest : SingScreens() {

    @Test
    fun theDraftsTabListsTheSavedDraftAndDeletesItAfterAsking() {
        useDevices()
        signIn(1)
        val (sing, _) = singSolo()
        // single() fails unless the solo take left exactly one saved recording.
        val draft = runBlocking { get<AppDatabase>().recordingDao().getAll() }.single()
        // The take's audio folder, later expected to be removed along with the draft.
        val folder = File(sing.audioPath)

        val main = launchMain()
        val list = openDrafts(main)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, list.adapter!!.itemCount)

        click(row.findViewById(R.id.btnMore)!!)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menuDelete)!!)
        // Deletion happens only after the confirm dialog's positive button.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { runBlocking { get<AppDatabase>().recordingDao().getAll() }.isEmpty() }
        assertFalse(folder.exists())
        waitFor { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun continuingADraftReopensTheMixerWithIt() {
        useDevices()
        signIn(1)
        val (sing, _) = singSolo()
        val draft = runBlocking { get<AppDatabase>().recordingDao().getAll() }.single()

        val main = launchMain()
        val list = openDrafts(main)
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnMore)!!)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menuContinue)!!)

        // The continue action starts ProcessActivity from the main screen.
        val process = next(main, ProcessActivity::class.java)
        assertTrue(process.isDraft)
        assertEquals(draft.id, process.entityId)
        assertEquals(sing.fileName, process.fileName)
        assertTrue(process.hasRecording)
        // The mixer's title is the name of the song the draft's songId points to on the server.
        waitFor { process.findViewById<TextView>(R.id.toolbarTitle)!!.text.toString() == server.state().songs[draft.songId]!!.name }

        // mixed again, it goes on to the post screen
        saveMix(process)
        val post = next(process, mtp.media.karaoke.ui.screen.process.PostActivity::class.java)
        // The post screen loads the same entity, so no second draft is created.
        waitFor { post.viewModel.recordingEntityLiveData.value?.id == draft.id }
    }

    /** The profile's drafts tab; its list, once the first row is shown. */
    private fun openDrafts(main: MainActivity): RecyclerView {
        click(main.findViewById(R.id.navigation_profile)!!)
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!
        // The drafts tab is the third one, so at least three tabs must exist before it is clicked.
        waitFor { tabs.tabCount > 2 }
        click(tabs.getTabAt(2)!!.view)
        // The tab pages live in child fragment managers, so each top-level fragment's children are
        // searched as well.
        fun drafts() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DraftFragment>()
        waitFor { drafts().any { it.view != null } }
        val list = drafts().first().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Returns only once the first row is bound and can be clicked.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list
    }
}
