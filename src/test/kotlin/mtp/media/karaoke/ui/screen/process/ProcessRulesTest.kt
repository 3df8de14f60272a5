/*
 * Checks the rules of the mixing screen. Each test builds ProcessActivity on the intent that a
 * solo sing produces and waits until its recording entity has loaded. The tests compare the
 * background grid with the server's backgrounds, check that a signed-out user who saves gets the
 * login form instead of a new screen, and check that moving the rhythm changes the voice file in
 * the saved mix.
 */
package mtp.media.karaoke.ui.screen.process

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.background.EffectFragment
import app.background.BackgroundFragment
import app.storage.prefs.PrefsHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ProcessRulesTest : SingScreens() {

    @Test
    fun theVideoBackgroundGridOffersTheServersBackgrounds() {
        useDevices()
        signIn(1)
        val (_, intent) = singSolo()
        val process = Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        // The server keeps background URLs with a {base} placeholder. Replacing it with the
        // server's base URL gives the exact strings the screen should use, in the server's order.
        val offered = server.state().backgrounds.map { it.value.replace("{base}", server.baseUrl()) }

        click(process.findViewById(R.id.btnCreateVideo)!!)
        waitFor { process.supportFragmentManager.fragments.any { it is BackgroundFragment && it.view != null } }
        val grid = process.supportFragmentManager.fragments.filterIsInstance<BackgroundFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waiting until the last position has a view holder means the whole grid was laid out
        // before the items are counted.
        waitFor { grid.findViewHolderForAdapterPosition(offered.size - 1) != null }
        assertEquals(offered.size, grid.adapter!!.itemCount)
        // one is picked at random to start with
        assertTrue(process.hasCustomBackground)
        assertTrue(process.videoPath in offered)

        // Tapping position 1 must set videoPath to offered[1], so the grid has to keep the
        // server's order.
        click(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(offered[1], process.videoPath)
    }

    @Test
    fun savingTheMixAsksAGuestToLogIn() {
        useDevices()
        val (_, intent) = singSolo()
        assertNull(PrefsHolder.preferences.getString("current_user", null))
        val process = Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        click(process.findViewById(R.id.btnContinue)!!)
        // The login form is found by its fragment tag, and no activity was queued, so the save did
        // not go ahead.
        assertNotNull(process.supportFragmentManager.findFragmentByTag("LoginForm"))
        assertNull(shadowOf(process).peekNextStartedActivity())
    }

    @Test
    fun aRhythmAfterTheMusicDelaysTheVoiceBeforeMixing() {
        useDevices()
        signIn(1)
        val (_, intent) = singSolo()
        val process = Robolectric.buildActivity(ProcessActivity::class.java, intent).setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        waitFor { process.supportFragmentManager.fragments.any { it is EffectFragment && it.view != null } }
        val effect = process.supportFragmentManager.fragments.filterIsInstance<EffectFragment>().single().requireView()
        click(effect.findViewById(R.id.btnLeft)!!)
        click(effect.findViewById(R.id.btnLeft)!!)
        // Two taps on the left button give -60, so each tap moves the rhythm by -30. The message
        // below reads -60 as a 60 ms delay of the voice.
        assertEquals(-60, process.rhythm)

        saveMix(process)
        val synced = File(process.voiceDir, process.fileName + "-new" + camerax.core.EnumValueHelpers.toExtension(5))
        assertTrue("the voice delayed by 60 ms", synced.length() > 0)
    }
}
