package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the app from its launcher as a user would: SplashActivity hands over to MainActivity. */
abstract class AppTest : ServerTest() {

    /** Starts the launcher (with the given extras, as a notification tap does) and shows MainActivity. */
    fun launch(splashIntent: Intent? = null): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
    }

    fun MainActivity.pager(): ViewPager = findViewById(R.id.viewpager_main)!!

    /** Taps a bottom-navigation tab. */
    fun MainActivity.tapTab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.navigation)!!.findViewById<View>(itemId)!!.performClick()
        idle()
    }

    /** Taps a view as a user would, a moment after the last tap (taps within a second count once). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        assertTrue(view.performClick())
        idle()
    }

    /** The first shown list whose adapter is of the given type. */
    inline fun <reified A> findList(root: View): RecyclerView? = findList(root, A::class.java)

    fun findList(root: View, type: Class<*>): RecyclerView? = when {
        !root.isShown -> null
        root is RecyclerView && type.isInstance(root.adapter) -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findList(root.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    /** The binding of the list's row at the position. */
    @Suppress("UNCHECKED_CAST")
    fun <B> RecyclerView.row(position: Int): B {
        layoutAll()
        val holder = findViewHolderForAdapterPosition(position)
            ?: throw AssertionError("no row $position of ${adapter?.itemCount}: children $childCount, $width x $height, ${layoutManager}")
        return (holder as app.ui.base.BindingViewHolder<*>).binding as B
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while the network answers, up to ten seconds. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        idle()
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays a list out fully so that every row has a view holder. */
    fun RecyclerView.layoutAll(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return this
    }
}
