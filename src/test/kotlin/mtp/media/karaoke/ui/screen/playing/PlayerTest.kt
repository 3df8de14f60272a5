package mtp.media.karaoke.ui.screen.playing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mtp.media.karaoke.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import testing.AppTest

/** Drives the player screen: reached from the app's start through the explore page. */
abstract class PlayerTest : AppTest() {

    // --- driving the app (AppTest's launch, tap, waitFor, idle)

    /** From the launcher to the explore tab, then a tap on the named recording; returns the player it opens. */
    fun openPlayer(name: String): PlayingActivity {
        val main = launch()
        main.tapTab(R.id.navigation_explore)
        waitFor(name) { find(main.window.decorView, name) != null }
        // The player's equalisers and slideshow loop: from here frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        click(find(main.window.decorView, name)!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayingActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(PlayingActivity::class.java, intent).setup().visible().get()
        waitFor(name) { name in texts(player) }
        return player
    }

    /** Taps the view, or the nearest parent that listens to taps. */
    fun click(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertNotNull("nothing clickable around ${(view as? TextView)?.text}", v)
        tap(v!!)
        // Laying the screen out waits for the next frame, and the messages queued behind it with it.
        idle(100)
    }

    fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun texts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** Lets the network answer for a while of real time, moving the test's clock along. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}
