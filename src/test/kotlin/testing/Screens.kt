package testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app's screens as a user does: start from the launcher, tap, wait for the network. */
object Screens {

    /** The launcher hands over to MainActivity, shown on the song catalogue. */
    fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    /** The screen the activity started last, opened as the system would. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return open(type, intent)
    }

    /** A tap a second after the last one (the app's buttons ignore double taps). */
    fun tap(view: View?) {
        checkNotNull(view) { "no such view" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        check(view.performClick()) { "nothing listens to $view" }
        settle()
    }

    /** A finger's tap a second after the last one: down and up at the view's centre, dispatched to its window. */
    fun touch(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // a frame is drawn first, as a screen does (Robolectric draws none): a page scroll waited out ends there
        view.rootView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            check(view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))) { "nothing takes a touch at $x, $y" }
        settle()
    }

    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String = "the screen", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            settle()
            Thread.sleep(30)
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown row of the innermost list that holds the text. */
    fun row(root: View, text: String): View? {
        if (!root.isShown || root !is ViewGroup) return null
        val children = (0 until root.childCount).map { root.getChildAt(it) }
        return children.firstNotNullOfOrNull { row(it, text) }
            ?: if (root is androidx.recyclerview.widget.RecyclerView) children.firstOrNull { text in texts(it) } else null
    }

    fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    /** The first view of the given type on the screen, such as the toolbar's search field. */
    fun <V : View> find(root: View, type: Class<V>): V? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }
}
