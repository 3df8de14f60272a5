package mtp.media.karaoke.ui.screen.duet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecordingDetailBindingBase
import app.databinding.UserItemBinding2
import app.profile.ui.ProfileRecordingFragment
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
        click(main.findViewById(R.id.navigation_profile)!!)
        waitFor { main.supportFragmentManager.fragments.any { it is ProfileRecordingFragment } }
        val page = main.supportFragmentManager.fragments.filterIsInstance<ProfileRecordingFragment>()
            .first { it.arguments?.getInt("kind") == 3 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row() = (0 until layOut(list).childCount).map { androidx.databinding.DataBindingUtil.getBinding<RecordingDetailBindingBase>(list.getChildAt(it))!! }
            .firstOrNull { it.recording?.id == id }
        waitFor { row() != null }
        click(row()!!.artistText)
    }

    /** The friends list of the invite screen, once loaded. */
    fun friends(invite: UserInviteActivity): List<UserItemBinding2> {
        val list = views(invite.supportFragmentManager.findFragmentByTag("UserInviteFragment_")!!.requireView())
            .filterIsInstance<RecyclerView>().single()
        waitFor { list.adapter!!.itemCount > 0 }
        layOut(list)
        return (0 until list.childCount).map { androidx.databinding.DataBindingUtil.getBinding<UserItemBinding2>(list.getChildAt(it))!! }
    }

    @Test
    fun invitingFriendsToADuetNotifiesThem() {
        signIn(3)
        val main = launchMain()
        tapInvite(main, 2)
        val invite = next(main, UserInviteActivity::class.java)
        val friends = friends(invite)
        assertEquals(listOf("Alice Nguyen"), friends.map { it.nameView.text.toString() })
        click(friends.single().rootLayout)
        val send = invite.findViewById<TextView>(R.id.btnInvite)!!
        assertEquals("Invite(1)", send.text.toString())
        click(send)

        waitFor { server.state().invites.isNotEmpty() }
        val sent = server.state().invites.single()
        assertEquals(listOf(2, 1, 3), listOf(sent.recording_id, sent.user_id, sent.sender_id))
        assertTrue(server.state().notifications.values.any { it.user_id == 1 && it.type == "duet_invite" && it.content_id == 2 })
        assertEquals(invite.getString(R.string.msg_invite_duet_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosingNobodySendsNothing() {
        signIn(3)
        val main = launchMain()
        tapInvite(main, 2)
        val invite = next(main, UserInviteActivity::class.java)
        friends(invite)
        click(invite.findViewById(R.id.btnInvite)!!)
        assertEquals(invite.getString(R.string.message_require_choose_friends), ShadowToast.getTextOfLatestToast())
        assertFalse(invite.isFinishing)
        assertTrue(server.state().invites.isEmpty())
    }

    @Test
    fun aPrivateRecordingIsNotOfferedForADuet() {
        signIn(2)
        val main = launchMain()
        tapInvite(main, 7)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(main.getString(R.string.msg_invite_duet_private), ShadowToast.getTextOfLatestToast())
    }
}
