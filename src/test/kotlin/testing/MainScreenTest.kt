/*
 * Gives wallet and task tests the steps for reaching the main screen, tapping and reading it. Each
 * wait moves Robolectric's main-looper clock while real time passes, so answers from the stub
 * server can land. A tap first moves the clock a second on, so the app does not treat it as a
 * repeated tap.
 */
package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.storage.prefs.PrefsHolder
import com.google.gson.Gson
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the app from its launcher to the main screen and taps, waits and reads texts on it (wallet and task tests). */
abstract class MainScreenTest : ServerTest() {

    /**
     * Reads the signed-in user saved in preferences as JSON; with nothing saved it yields null.
     */
    fun storedUser() = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)

    fun launchMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        val songs = server.state().songs.values.map { it.name }
        // The catalogue counts as loaded once any server song name is shown.
        waitFor { texts(main.window.decorView).any { it in songs } }
        return main
    }

    fun popupTexts(): List<String> {
        // Waits for a dialog to be showing, then reads the latest one's shown texts.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /** A tap: the app ignores a second tap within a second, so the clock moves on first. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view.performClick())
        idle()
    }

    fun idle() {
        // Ten rounds of idling and sleeping 30 ms give work on other threads time to post back and
        // be run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked once more after the loop, so one met exactly at the deadline
        // still passes.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
