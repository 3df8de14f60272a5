/*
 * Covers the signed-in user's own recordings on the profile tab and the actions in each row's
 * menu. openRecordings signs in user 1, opens the profile tab and waits until the page whose kind
 * argument is 3 shows two rows. menu taps a row's cover image and returns the bottom sheet's root
 * view so a test can click its items. Each test drives one menu entry or row tap, then checks the
 * effect on the server state, the clipboard, the Downloads folder, a started activity or a toast.
 */
package mtp.media.karaoke.account

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecordingDetailBindingBase
import app.profile.ui.ProfileRecordingFragment
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens.click
import mtp.media.karaoke.account.Screens.launchMain
import mtp.media.karaoke.account.Screens.tap
import mtp.media.karaoke.account.Screens.texts
import mtp.media.karaoke.account.Screens.waitFor
import mtp.media.karaoke.ui.screen.user.UserInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileRecordingsTest : ServerTest() {

    /**
     * The profile holds several ProfileRecordingFragment pages; the one with kind 3 is the list
     * used here, and first throws if it is not attached yet.
     */
    private fun recordingsPage(main: MainActivity) = main.supportFragmentManager.fragments
        .filterIsInstance<ProfileRecordingFragment>().first { it.arguments?.getInt("kind") == 3 }

    private fun rows(page: ProfileRecordingFragment): List<RecordingDetailBindingBase> {
        // Screens.rows first lays the list out very tall, so every row is bound, not only those a
        // phone screen would show.
        return Screens.rows(page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!)
    }

    private fun openRecordings(): Pair<MainActivity, ProfileRecordingFragment> {
        signIn(1)
        val main = launchMain()
        click(main, R.id.navigation_profile)
        // The recordings page appears only after the tab opens, so the test waits for it before
        // looking it up.
        waitFor("recordings page") { main.supportFragmentManager.fragments.any { it is ProfileRecordingFragment } }
        val page = recordingsPage(main)
        // Waits until both rows are bound; the tests below work on recordings 3 and 4.
        waitFor("own recordings") { rows(page).size == 2 }
        return main to page
    }

    /** Opens the menu of the row showing [id] (its more button) and returns the sheet's root view. */
    private fun menu(page: ProfileRecordingFragment, id: Int): android.view.View {
        // Rows can rebind after a reload, so the test waits for the row before tapping it.
        waitFor("row $id") { rows(page).any { it.recording?.id == id } }
        // Tapping the cover image opens the row's menu as a dialog, which is read back as the
        // latest dialog.
        tap(rows(page).first { it.recording!!.id == id }.coverImage)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Profile tab → recordings: make one private, pin it, then delete it after confirming. */
    @Test
    fun recordingMenuSetsPrivacyPinsAndDeletes() {
        val (_, page) = openRecordings()
        assertEquals(setOf(3, 4), rows(page).map { it.recording!!.id }.toSet())
        // Holds the server's own record object, so its privacy and pin fields change as the app's
        // requests arrive.
        val rec = server.state().recordings[4]!!

        val publicMenu = menu(page, 4)
        assertEquals("Public", publicMenu.findViewById<android.widget.TextView>(R.id.txtPrivacy)!!.text.toString())
        click(publicMenu, R.id.menuPrivacy)
        // Privacy 1 is the private state that the menu entry switches to from Public.
        waitFor("private on the server") { rec.privacy == 1 }

        click(menu(page, 4), R.id.menuPin)
        waitFor("pinned on the server") { rec.pin == 1 }
        // A fresh menu is opened after pinning so that its label reflects the new state, the unpin
        // text.
        val sheet = menu(page, 4)
        assertEquals(page.getString(R.string.text_menu_unpin), sheet.findViewById<android.widget.TextView>(R.id.txtPin)!!.text.toString())
        var answers = 0
        page.viewModel.pinSuccess.observeForever { answers++ } // counts the current answer at once
        click(sheet, R.id.menuPin)
        // answers reaches 2: one for the value already held when observing began, and one for the
        // answer to this unpin.
        waitFor("unpinned on the server") { rec.pin == 0 && answers == 2 }

        // Each pin answer reloads the list half a second later (the menu's tap lets that pass); delete once it is back.
        val last = menu(page, 4)
        waitFor("the reload") { page.viewModel.loading.value == false }
        click(last, R.id.menuDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted on the server") { server.state().recordings[4] == null }
        // runCatching lets this wait time out quietly, so the assertion below reports the actual
        // ids instead of a timeout.
        runCatching { waitFor("row gone") { rows(page).map { it.recording!!.id } == listOf(3) } }
        assertEquals(listOf(3), rows(page).map { it.recording!!.id })
    }

    @Test
    fun copyLinkPutsTheShareLinkOnTheClipboard() {
        val (main, page) = openRecordings()
        click(menu(page, 4), R.id.menuCopyLink)
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The stored share URL holds a {base} placeholder, which is replaced by the test server's
        // base URL; the copy action appends share_type=copylink.
        val link = server.state().recordings[4]!!.share_url.replace("{base}", server.baseUrl()) + "&share_type=copylink"
        assertEquals(link, clip.getItemAt(0).text.toString())
        assertEquals("copylink", android.net.Uri.parse(link).getQueryParameter("share_type"))
    }

    @Test
    fun shareOpensTheSharePopup() {
        val (main, page) = openRecordings()
        click(menu(page, 4), R.id.menuShare)
        // The share popup is a fragment tagged share_popup that is added to main, not an activity
        // that is started.
        waitFor("share popup") { main.supportFragmentManager.findFragmentByTag("share_popup") != null }
    }

    @Test
    fun deleteNotConfirmedKeepsTheRecording() {
        val (_, page) = openRecordings()
        click(menu(page, 3), R.id.menuDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        assertNotNull(server.state().recordings[3])
        assertEquals(2, rows(page).size)
    }

    @Test
    fun downloadTagsTheAudioAndCopiesItToDownloads() {
        val (main, page) = openRecordings()
        // Granted up front because the download writes to the shared Downloads folder.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(menu(page, 4), R.id.menuDownload)
        val name = server.state().recordings[4]!!.name
        // The file is expected in the public Downloads folder, named after the recording with an
        // m4a suffix.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "$name.m4a")
        // Waits for a non-empty file, not just its existence, because writing finishes later than
        // creating.
        waitFor("file in Downloads") { saved.exists() && saved.length() > 0 }
        val dialog = ShadowDialog.getLatestDialog()
        // The success dialog's title must be among the visible texts.
        assertTrue(texts(dialog.window!!.decorView).contains(main.getString(R.string.title_download_recording_success)))
    }

    @Test
    fun inviteToADuetOpensTheInviteScreenOnlyForAPublicRecording() {
        val (main, page) = openRecordings()
        // Tapping the artist text of a public recording starts the duet invite screen, carrying
        // the recording id.
        tap(rows(page).first { it.recording!!.id == 4 }.artistText)
        val invite = shadowOf(main).nextStartedActivity
        assertEquals(UserInviteActivity::class.java.name, invite.component!!.className)
        assertEquals(4, invite.getIntExtra("recording_id", 0))

        // Makes recording 3 private first, so the same tap on it is then refused.
        click(menu(page, 3), R.id.menuPrivacy)
        waitFor("private") { server.state().recordings[3]!!.privacy == 1 }
        tap(rows(page).first { it.recording!!.id == 3 }.artistText)
        // No activity is started; a toast gives the reason instead.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.msg_invite_duet_private), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
