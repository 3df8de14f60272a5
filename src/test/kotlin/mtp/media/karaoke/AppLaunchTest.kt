/*
 * Launches the app under Robolectric with native graphics against the fake server. SplashActivity
 * is built and must finish, and the Intent it started builds MainActivity. waitFor idles the main
 * looper in 50 ms steps until a song name from the server appears or 10 seconds pass. visibleTexts
 * walks the view tree collecting the non-blank text of shown TextViews. The test then checks the
 * opening tab and the device registration, prints the texts, and draws the window into
 * target/screen.png.
 */
package mtp.media.karaoke

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.ServerTest
import java.io.File

/**
 * The app's start: the launcher (SplashActivity) hands over to MainActivity, which opens on the
 * song catalogue. Also the README's start command: it prints the screen and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunchTest : ServerTest() {

    @Test
    fun launcherOpensTheSongCatalogueAndRegistersTheDevice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        // Building MainActivity from the splash's own Intent keeps whatever extras the splash put
        // on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()

        val songs = server.state().songs.values.map { it.name }
        // A song name on screen shows that the catalogue has loaded from the fake server.
        waitFor { visibleTexts(main.window.decorView).any { it in songs } }

        val pager = main.findViewById<ViewPager>(R.id.viewpager_main)!!
        // Page 2 of the pager is the sing tab, as the matching navigation menu item's id confirms.
        assertEquals(2, pager.currentItem)
        val tab = main.findViewById<BottomNavigationView>(R.id.navigation)!!.menu.getItem(pager.currentItem)
        assertEquals(R.id.navigation_sing, tab.itemId)
        assertTrue(server.state().devices.isNotEmpty())

        val texts = visibleTexts(main.window.decorView)
        println("Screen: ${main.javaClass.simpleName}, tab: ${tab.title}")
        texts.forEach { println("  $it") }
        val root = main.window.decorView
        // visible() above laid out the window, so the decor view has the width and height the
        // bitmap needs.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // When time runs out the loop just returns; it does not fail the test itself.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
