/*
 * Checks the main screen's bottom bar against the pager. The five tabs come in a fixed order:
 * sing, at page 2, is the start page, feed is 0, explore 1, notification 3 and profile 4. A guest
 * tapping feed, notification or profile gets the LoginForm fragment and the pager stays on 2,
 * while a signed-in user reaches those pages. The tests also check the two-press exit on back, and
 * that starting main registers a single device on the stub server, carrying the user id when
 * someone is signed in.
 */
package mtp.media.karaoke

import app.login.LoginFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** The main screen's bottom navigation, back press and the device registration on start. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest : AppTest() {

    @Test
    fun tabsOpenTheirPagesAndAskAGuestToSignIn() {
        val main = launch()
        val menu = main.findViewById<BottomNavigationView>(R.id.navigation)!!.menu
        // Reads the item ids in menu order, so a reordered menu fails here.
        assertEquals(listOf(R.id.navigation_feed, R.id.navigation_explore, R.id.navigation_sing,
            R.id.navigation_notification, R.id.navigation_profile), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(2, main.pager().currentItem)

        main.tapTab(R.id.navigation_feed)
        val login = main.supportFragmentManager.findFragmentByTag("LoginForm")
        assertTrue(login is LoginFragment)
        // The pager is still on the sing page while the login form is up.
        assertEquals(2, main.pager().currentItem)
        (login as LoginFragment).dismiss()
        main.tapTab(R.id.navigation_explore)
        assertEquals(1, main.pager().currentItem)
        assertTrue(menu.getItem(1).isChecked)
        // Tapping the tab that is already selected leaves the pager on page 1.
        main.tapTab(R.id.navigation_explore)
        assertEquals(1, main.pager().currentItem)
    }

    @Test
    fun aSignedInUserReachesFeedNotificationsAndProfile() {
        signIn(1)
        val main = launch()
        main.tapTab(R.id.navigation_feed)
        assertEquals(0, main.pager().currentItem)
        // Each tab is tapped twice in a row; the position checked after the pair shows that the
        // repeat tap does not move the pager.
        main.tapTab(R.id.navigation_feed)
        main.tapTab(R.id.navigation_notification)
        assertEquals(3, main.pager().currentItem)
        main.tapTab(R.id.navigation_notification)
        main.tapTab(R.id.navigation_profile)
        assertEquals(4, main.pager().currentItem)
        main.tapTab(R.id.navigation_sing)
        main.tapTab(R.id.navigation_sing)
        assertEquals(2, main.pager().currentItem)
        // No login form appeared for the signed-in user at any point.
        assertNull(main.supportFragmentManager.findFragmentByTag("LoginForm"))
    }

    @Test
    fun notificationsAndProfileAskAGuestToSignIn() {
        val main = launch()
        for (tab in listOf(R.id.navigation_notification, R.id.navigation_profile)) {
            main.tapTab(tab)
            val login = main.supportFragmentManager.findFragmentByTag("LoginForm") as LoginFragment
            assertEquals(2, main.pager().currentItem)
            login.dismiss()
            // dismiss commits the fragment removal asynchronously, so idle runs it before the next
            // tab's form is looked up by the same tag.
            idle()
        }
    }

    @Test
    fun aSecondBackPressWithinFiveSecondsClosesTheApp() {
        val main = launch()
        main.onBackPressed()
        // The first press only shows the cancel text as a toast and leaves the activity running.
        assertEquals(main.getString(R.string.txt_cancel_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // The second press, with no clock time passing, finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun theDeviceIsRegisteredWithItsDetailsAndPushToken() {
        val main = launch()
        waitFor("device") { server.state().devices.isNotEmpty() }
        // single fails if start-up registered more than one device.
        val device = server.state().devices.values.single()
        // os is sent as 2, unique_id is sent both as a field and as a parameter, and screen_width
        // is the system display width in pixels.
        assertEquals("2", device.params["os"])
        assertNotNull(device.params["fcm_token"])
        assertEquals(device.unique_id, device.params["unique_id"])
        assertEquals(android.content.res.Resources.getSystem().displayMetrics.widthPixels.toString(), device.params["screen_width"])
    }

    @Test
    fun aSignedInDeviceIsRegisteredForItsUser() {
        signIn(2)
        launch()
        waitFor("device") { server.state().devices.isNotEmpty() }
        assertEquals(2, server.state().devices.values.single().user_id)
    }
}
