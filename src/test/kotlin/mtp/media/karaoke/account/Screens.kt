package mtp.media.karaoke.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Drives the app as a user does: from the launcher, following the activities each screen starts. */
object Screens {
    fun launchMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
    }

    /** Starts the activity [from] last asked for, as the system would, and checks it is [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        idle()
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertNotNull("no activity started from ${from.javaClass.simpleName}", intent)
        check(intent!!.component?.className == type.name) { "started ${intent.component} instead of ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** The data bindings of a list's rows, after laying the list out tall enough to show them all. */
    fun <T : androidx.databinding.ViewDataBinding> rows(list: androidx.recyclerview.widget.RecyclerView): List<T> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { androidx.databinding.DataBindingUtil.getBinding<T>(list.getChildAt(it))!! }
    }

    /** Runs what is due on the main looper, letting a frame pass so data bindings apply. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))

    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(30)
        }
        idle()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun click(root: View, id: Int) {
        val v = root.findViewById<View>(id)
        assertNotNull("no view ${root.resources.getResourceEntryName(id)}", v)
        // Clicks are guarded by a one-second window measured on the clock since boot.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        v!!.performClick()
        idle()
    }

    fun tap(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        v.performClick()
        idle()
    }

    fun click(activity: Activity, id: Int) = click(activity.window.decorView, id)
}
