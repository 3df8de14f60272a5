/*
 * Tests inviting friends to sing a duet, three times through the invite button of a recording on
 * the profile and once through the invite panel of the post screen. tapInvite reaches the button,
 * and friends waits for the invite list and returns the bindings of its rows. Each test checks
 * what reached the stub server's invites and notifications and which toast was shown. The
 * post-screen test seeds a duet in the server state, a local recording entity and an audio file
 * before it builds PostActivity straight from an intent.
 */
package mtp.media.karaoke.ui.screen.duet

import android.content.Intent
import android.widget.TextView
import app.cache.entity.RecordingEntity
import app.util.FileUtils
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.process.PostActivity
import org.robolectric.Robolectric
import stubserver.State
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserItemBinding2
import app.ui.user.UserInviteFragment
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.user.UserInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Inviting friends to sing a duet: from a recording's invite button on one's profile. */
@RunWith(RobolectricTestRunner::class)
class DuetInviteTest : DuetScreens() {

    /** Profile tab → recordings → the invite button of recording [id]. */
    fun tapInvite(main: MainActivity, id: Int) {
        // On the profile's recordings page the row's artist text carries the invite action.
        click(main.findViewById(R.id.navigation_profile)!!)
        click(profileRow(main, id).artistText)
    }

    /** The friends list of the invite screen, once loaded. */
    fun friends(invite: UserInviteActivity): List<UserItemBinding2> {
        // The list is the one RecyclerView of the fragment tagged "UserInviteFragment_"; single()
        // fails if there is none or more than one.
        val list = views(invite.supportFragmentManager.findFragmentByTag("UserInviteFragment_")!!.requireView())
            .filterIsInstance<RecyclerView>().single()
        // Rows are read only after the adapter has items and the list is laid out, otherwise
        // childCount would be 0.
        waitFor { list.adapter!!.itemCount > 0 }
        layOut(list)
        // Each laid-out child row is turned back into its data binding so its name and root view
        // can be used.
        return (0 until list.childCount).map { androidx.databinding.DataBindingUtil.getBinding<UserItemBinding2>(list.getChildAt(it))!! }
    }

    @Test
    fun invitingFriendsToADuetNotifiesThem() {
        signIn(3)
        val main = launchMain()
        tapInvite(main, 2)
        val invite = next(main, UserInviteActivity::class.java)
        val friends = friends(invite)
        // Signed in as user 3, exactly one friend is offered.
        assertEquals(listOf("Alice Nguyen"), friends.map { it.nameView.text.toString() })
        click(friends.single().rootLayout)
        val send = invite.findViewById<TextView>(R.id.btnInvite)!!
        // The button counts the chosen friends, so one selection gives "Invite(1)".
        assertEquals("Invite(1)", send.text.toString())
        click(send)

        waitFor { server.state().invites.isNotEmpty() }
        val sent = server.state().invites.single()
        // In order: recording 2, invited user 1 and sender 3, the signed-in user.
        assertEquals(listOf(2, 1, 3), listOf(sent.recording_id, sent.user_id, sent.sender_id))
        // The invited user 1 is notified of type duet_send_invite about recording 2.
        assertTrue(server.state().notifications.values.any { it.user_id == 1 && it.type == "duet_send_invite" && it.content_id == 2 })
        assertEquals(invite.getString(R.string.msg_invite_duet_success), ShadowToast.getTextOfLatestToast())
        // A successful send finishes the invite screen.
        assertTrue(invite.isFinishing)
    }

    @Test
    fun choosingNobodySendsNothing() {
        signIn(3)
        val main = launchMain()
        tapInvite(main, 2)
        val invite = next(main, UserInviteActivity::class.java)
        friends(invite)
        // With nobody selected the button only shows a toast: the screen stays open and the server
        // gets no invite.
        click(invite.findViewById(R.id.btnInvite)!!)
        assertEquals(invite.getString(R.string.message_require_choose_friends), ShadowToast.getTextOfLatestToast())
        assertFalse(invite.isFinishing)
        assertTrue(server.state().invites.isEmpty())
    }

    @Test
    fun aPrivateRecordingIsNotOfferedForADuet() {
        // As user 2, recording 7 is private, so the invite tap opens no screen and shows a toast
        // instead.
        signIn(2)
        val main = launchMain()
        tapInvite(main, 7)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.msg_invite_duet_private), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The post screen of a new duet (a draft of type 1 whose duet the server holds): friends chosen in its
     * invite panel show under the panel's button and are invited once the recording is posted.
     */
    @Test
    fun friendsChosenOnThePostScreenAreInvitedOnceTheDuetIsPosted() {
        signIn(3)
        // Duet 900 of user 3 exists only on the server and has no recording yet; the post screen
        // reaches it through the entity's duetId.
        val duet = State.Duet().apply { id = 900; song_id = 1; user_id = 3 }
        server.state().duets[duet.id] = duet
        val dao = get<AppDatabase>().recordingDao()
        // insert is a suspend call; runBlocking waits for it so the new entity id can go into the
        // intent.
        val entityId = runBlocking {
            dao.insert(RecordingEntity(name = "Morning Light", userId = 3, songId = 1, duetId = duet.id, thumbnail = "",
                type = 1, filename = "1_duet", folderName = "1_duet", duration = 3, createdAt = "", updatedAt = ""))
        }
        // Places the sample audio under the folder and file name that the intent passes; copyTo
        // fails if that file already exists.
        val folder = File(FileUtils.getRecordingDir(app), "1_duet").apply { mkdirs() }
        File("stubs/server/media/sample.m4a").copyTo(File(folder, "1_duet.m4a"))
        // The post screen is built directly from the file name, folder name and entity id extras
        // instead of being reached through singing.
        val post = Robolectric.buildActivity(PostActivity::class.java, Intent(app, PostActivity::class.java)
            .putExtra("file_name", "1_duet").putExtra("folder_name", "1_duet").putExtra("recording_entity_id", entityId))
            .setup().visible().get()
        // The screen loads the entity asynchronously; the invite panel is used only after it is
        // there.
        waitFor { post.viewModel.recordingEntityLiveData.value != null }

        click(post.findViewById(R.id.btnInviteFriendDuet)!!)
        // The panel is a fragment tagged invite_friends, and its list has the one friend once
        // loaded.
        val panel = post.supportFragmentManager.findFragmentByTag("invite_friends") as UserInviteFragment
        val list = layOut(panel.requireView().findViewById(R.id.recycler_view)!!)
        waitFor { list.adapter!!.itemCount == 1 }
        click(androidx.databinding.DataBindingUtil.getBinding<UserItemBinding2>(layOut(list).getChildAt(0))!!.rootLayout)
        click(panel.requireView().findViewById(R.id.btnInvite)!!)
        // Confirming removes the panel and lists the chosen user 1 on the post screen; no invite
        // is sent yet.
        assertNull(post.supportFragmentManager.findFragmentByTag("invite_friends"))
        assertEquals(listOf(1), post.usersAdapter.currentList.map { it.id })

        click(post.findViewById(R.id.btnPost)!!)
        // Invites go out only once the recording is posted, so the wait covers the upload.
        waitFor(30) { server.state().invites.isNotEmpty() }
        val posted = server.state().recordings.values.single { it.duet_id == duet.id }
        // The invite points at the newly posted recording of the duet, not at the duet id.
        assertEquals(listOf(posted.id to 1), server.state().invites.map { it.recording_id to it.user_id })
        // Posting also sets the duet's recording_id to the new recording.
        assertEquals(posted.id, duet.recording_id)
    }
}
