/*
 * Tests the screen that shows who joined a duet, reached from the player. openOwner goes from the
 * profile tab to one's recording 3, opens it in the player and taps the button that leads to the
 * owner's duet. One test checks the owner screen's texts and list, then joins again through the
 * sing screen and checks the new recording and notification on the stub server. The other test
 * checks that a joined row opens the player.
 */
package mtp.media.karaoke.ui.screen.duet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.duet.owner.DuetOwnerActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Who joined a duet: from the player to the owner's duet, and joining it from there. */
@RunWith(RobolectricTestRunner::class)
class DuetOwnerTest : DuetScreens() {

    /** Profile tab → one's recording [id] that joined a duet → the player → its duet button. */
    fun openOwner(id: Int): DuetOwnerActivity {
        val main = launchMain()
        click(main.findViewById(R.id.navigation_profile)!!)
        click(profileRow(main, id).root)
        // Paused before the player starts, so its looping animations do not keep drawing frames
        // while the waits below run.
        ShadowChoreographer.setPaused(true)
        val player = next(main, PlayingActivity::class.java)
        // The player loads the recording asynchronously, and the owner-duet button is shown only
        // after that.
        waitFor { player.viewModel.recording.value?.id == id }
        val button = player.findViewById<TextView>(R.id.btnViewOwnerDuet)!!
        waitFor { button.isShown }
        click(button)
        return next(player, DuetOwnerActivity::class.java)
    }

    @Test
    fun theOwnersDuetListsWhoJoinedAndJoiningPostsTheJoinedRecording() {
        useDevices()
        signIn(1)
        // A three-second song keeps the singing in singAndPost short.
        server.state().songs[1]!!.duration = 3
        val owner = openOwner(3)
        val list = owner.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.adapter!!.itemCount == 1 }
        // The header shows the duet's question, the join count and the join button.
        assertTrue(texts(owner.window.decorView).containsAll(listOf("Who sings part B with me?", "1 joined", "Join")))
        assertTrue("Alice Nguyen" in texts(layOut(list).getChildAt(0)))
        assertEquals("Chi Le", owner.findViewById<TextView>(R.id.txtFullName)!!.text.toString())
        assertEquals("Morning Light", owner.supportActionBar!!.title)
        // The one joined entry is recording 3, the recording the owner screen was opened from.
        assertEquals(3, owner.viewModel.items.value!!.single().id)

        click(owner.findViewById(R.id.btnJoin)!!)
        val sing = next(owner, SingActivity::class.java)
        assertEquals(2, sing.singType)
        assertEquals(2, sing.recordingId)
        // The recording keys before singing let the new recording be found as the single new key.
        val before = server.state().recordings.keys.toSet()
        singAndPost(sing, "our duet")

        val joined = server.state().recordings.values.single { it.id !in before }
        // The joined recording has type 2 and belongs to duet 1, user 1 and song 1, with the
        // message typed on the post screen.
        assertEquals(2, joined.type)
        assertEquals(1, joined.duet_id)
        assertEquals(1, joined.user_id)
        assertEquals(1, joined.song_id)
        assertEquals("our duet", joined.message)
        assertEquals(2, server.state().duets[1]!!.join_count)
        // The duet's owner, user 3, gets a duet_joined notification.
        assertTrue(server.state().notifications.values.any { it.user_id == 3 && it.type == "duet_joined" })
    }

    @Test
    fun aJoinedRecordingOpensInThePlayer() {
        signIn(1)
        val owner = openOwner(3)
        val list = owner.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { list.adapter!!.itemCount == 1 }
        // Tapping the joined row opens the player on recording 3.
        click(layOut(list).getChildAt(0))
        val player = shadowOf(owner).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, player.component!!.className)
        assertEquals(3, player.getIntExtra("id", 0))
    }
}
