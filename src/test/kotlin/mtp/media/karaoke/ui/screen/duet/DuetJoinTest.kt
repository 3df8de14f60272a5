/*
 * Tests the duets screen that opens from the catalogue's duet button. The list of two open duets
 * is checked on both tabs, each tab giving its own order. Tapping a row's body opens the player,
 * while its play icon joins the duet on the sing screen. Joining needs a sign-in and is refused on
 * one's own duet. A last test joins from the singer's profile and checks that the song comes from
 * the duet. rows reads the bound rows of the resumed page only, so after a tab switch the tests
 * wait for the new page.
 */
package mtp.media.karaoke.ui.screen.duet

import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity
import app.login.LoginFragment
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import com.google.android.material.tabs.TabLayout
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing open duets from the catalogue's duet button and joining one. */
@RunWith(RobolectricTestRunner::class)
class DuetJoinTest : DuetScreens() {

    @Test
    fun browsingDuetsListsNewestAndTopAndJoinOpensTheSingScreenOnTheDuet() {
        useDevices()
        signIn(4)
        val duets = openDuets()
        // The stub server holds two open duets.
        waitFor { rows(duets).size == 2 }
        // The first tab lists recording 5 before 2; the second tab reverses them.
        assertEquals(listOf(5, 2), rows(duets).map { it.recording!!.id })
        assertTrue(texts(duets.window.decorView).containsAll(listOf("Chi Le", "Two Hearts", "Morning Light")))
        // Selecting the second tab resumes another page, so rows is polled until its order shows.
        duets.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        waitFor { rows(duets).map { it.recording!!.id } == listOf(2, 5) }

        // A tap on the row's body opens the player on recording 2, not the sing screen.
        click(rows(duets).first { it.recording!!.id == 2 }.root)
        val player = shadowOf(duets).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, player.component!!.className)
        assertEquals(2, player.getIntExtra("id", 0))

        // The play icon joins: the sing screen opens with singType 2 on recording 2.
        click(rows(duets).first { it.recording!!.id == 2 }.playIcon)
        val sing = next(duets, SingActivity::class.java)
        assertEquals(2, sing.singType)
        assertEquals(2, sing.recordingId)
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        // The partner and singerId 1 are loaded from the duet's recording once the player is
        // ready.
        assertEquals("Chi Le", sing.viewModel.partnerLiveData.value?.fullName)
        assertEquals(1, sing.singerId)
        assertEquals("Morning Light", sing.viewModel.songLiveData.value?.name)
    }

    @Test
    fun joiningAsksForLoginFirst() {
        // Without sign-in the play icon opens no screen and shows the login form fragment tagged
        // LoginForm.
        val duets = openDuets()
        waitFor { rows(duets).size == 2 }
        click(rows(duets).first().playIcon)
        assertNull(shadowOf(duets).nextStartedActivity)
        assertTrue(duets.supportFragmentManager.findFragmentByTag("LoginForm") is LoginFragment)
    }

    @Test
    fun nobodyJoinsTheirOwnDuet() {
        // Signed in as user 3, the duet in the first row is one's own, so joining it is refused
        // with a toast.
        signIn(3)
        val duets = openDuets()
        waitFor { rows(duets).size == 2 }
        click(rows(duets).first().playIcon)
        assertNull(shadowOf(duets).nextStartedActivity)
        assertEquals(duets.getString(R.string.message_not_support_self_duet), ShadowToast.getTextOfLatestToast())
    }

    /** The duet list's singer → their profile → the duet button of their duet: the sing screen takes the song from the duet. */
    @Test
    fun joiningFromTheSingersProfileSingsTheDuetsSong() {
        useDevices()
        signIn(4)
        val duets = openDuets()
        waitFor { rows(duets).size == 2 }
        // viewAccount on the row of recording 2 opens its singer's profile.
        click(rows(duets).first { it.recording!!.id == 2 }.viewAccount)
        val profile = next(duets, ProfileActivity::class.java)
        // On that profile the artist text of recording 2 acts as the duet button and opens the
        // sing screen.
        click(profileRow(profile, 2).artistText)
        val sing = next(profile, SingActivity::class.java)
        assertEquals(2, sing.singType)
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        assertEquals("Morning Light", sing.viewModel.songLiveData.value?.name)
    }
}
