/*
 * Exercises login and logout end to end under Robolectric. Each login test launches the app
 * through the splash screen, taps a tab that shows the login form, and answers the social sign-in
 * request by feeding a result back to the activity. Assertions then read both sides: the user
 * record held in the server state, the current_user and access_token entries in PrefsHolder
 * preferences, and the page the main ViewPager shows. The Before hook clears any Facebook token so
 * every test starts logged out of Facebook. The logout test runs the other way: it signs in first,
 * then walks profile, settings and the confirm dialog.
 */
package mtp.media.karaoke.account

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.login.LoginFragment
import app.profile.ui.ProfileFragment
import app.storage.prefs.PrefsHolder
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens.click
import mtp.media.karaoke.account.Screens.idle
import mtp.media.karaoke.account.Screens.launchMain
import mtp.media.karaoke.account.Screens.waitFor
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest

/**
 * Runs on the Robolectric runner, so activities, dialogs and the main looper are simulated in the
 * JVM; server, signIn and app are inherited from ServerTest.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest : ServerTest() {

    /**
     * Runs before each test so that no Facebook session carries over between tests.
     */
    @Before
    fun noFacebookSession() = AccessToken.setCurrentAccessToken(null)

    /**
     * Returns null when no fragment is tagged LoginForm, which the tests read as the form being
     * dismissed.
     */
    private fun loginForm(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("LoginForm") as LoginFragment?

    private fun storedUser(): User? =
        PrefsHolder.preferences.getString("current_user", null)?.let { Gson().fromJson(it, User::class.java) }

    /**
     * Builds a signed-in Google account through the library's zaa factory with id gg-4711 and name
     * Ann Google; the server record is later matched on that id.
     */
    private fun googleAccount(): GoogleSignInAccount = GoogleSignInAccount.zaa(
        "gg-4711", null, "ann@example.com", "Ann Google", "Ann", "Google", null, 4_000_000_000L, "obf-4711", emptySet())

    /** A logged-out user taps the profile tab, signs in with Google and lands on the profile tab. */
    @Test
    fun googleSignInFromTheProfileTabStoresTheUserAndOpensTheTab() {
        val main = launchMain()
        // While logged out, tapping the profile tab shows the login form, so the lookup below must
        // find it.
        click(main, R.id.navigation_profile)
        val form = loginForm(main)!!
        click(form.requireView(), R.id.btnLoginGoogle)
        // The Google button starts sign-in for a result; the test checks request code 2 and
        // replies to that same intent.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(2, request.requestCode)

        // Replies as the sign-in screen would, with the account and a success status packed under
        // the extras the sign-in library reads.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", googleAccount()).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // Login reaches the server asynchronously, so the test polls until the user JSON appears
        // in preferences.
        waitFor("stored user") { storedUser() != null }

        // single fails on zero or on several users with this Google id, so this also proves
        // exactly one account was created.
        val created = server.state().users.values.single { it.gg_user_id == "gg-4711" }
        assertEquals("Ann Google", created.full_name)
        assertEquals(created.id, storedUser()!!.id)
        assertNotNull(PrefsHolder.preferences.getString("access_token", null))
        waitFor("login form dismissed") { loginForm(main) == null }
        // The profile tab, tapped before login, corresponds to page 4 of the main pager.
        assertEquals(4, main.findViewById<ViewPager>(R.id.viewpager_main)!!.currentItem)
    }

    @Test
    fun cancelledGoogleSignInLeavesTheUserLoggedOut() {
        val main = launchMain()
        // Counted before the attempt so the end can show that no account was added.
        val users = server.state().users.size
        click(main, R.id.navigation_feed)
        click(loginForm(main)!!.requireView(), R.id.btnLoginGoogle)
        val request = shadowOf(main).nextStartedActivityForResult
        // A cancelled result carrying a non-success status, which the app must treat as no login.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(12501)))
        // Nothing changes that could be waited for, so the test idles, sleeps to let background
        // work run, and idles again before checking.
        idle()
        Thread.sleep(300)
        idle()
        assertNull(storedUser())
        assertNull(PrefsHolder.preferences.getString("access_token", null))
        assertEquals(users, server.state().users.size)
        assertNotNull(loginForm(main))
        // The pager stays on page 2, where the feed tab points, with the form still shown over it.
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewpager_main)!!.currentItem)
    }

    @Test
    fun facebookLoginSendsTheGraphProfileAndOpensTheAskingTab() {
        val main = launchMain()
        click(main, R.id.navigation_notification)
        click(loginForm(main)!!.requireView(), R.id.btnLoginFb)
        val request = shadowOf(main).nextStartedActivityForResult
        // Facebook login starts for a result with the request code that LoginManager itself
        // reports.
        assertEquals(LoginManager.getLoginRequestCode(), request.requestCode)
        // Hands back a token, user id, name and email under LoginManager's extras; the server
        // record below must carry the same values.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_USER_ID, "fb-77")
            .putExtra(LoginManager.EXTRA_NAME, "Bo Facebook").putExtra(LoginManager.EXTRA_EMAIL, "bo@example.com"))
        waitFor("stored user") { storedUser() != null }

        val created = server.state().users.values.single { it.fb_user_id == "fb-77" }
        assertEquals("Bo Facebook", created.full_name)
        assertEquals("bo@example.com", created.email)
        assertEquals(created.id, storedUser()!!.id)
        // The notification tab was tapped first, so after login the pager must settle on page 3.
        waitFor("notifications tab") { main.findViewById<ViewPager>(R.id.viewpager_main)!!.currentItem == 3 }
    }

    @Test
    fun cancelledFacebookLoginLeavesTheUserLoggedOut() {
        val main = launchMain()
        val users = server.state().users.size
        click(main, R.id.navigation_profile)
        click(loginForm(main)!!.requireView(), R.id.btnLoginFb)
        val request = shadowOf(main).nextStartedActivityForResult
        // A cancel with no data intent at all.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(storedUser())
        assertEquals(users, server.state().users.size)
        assertNotNull(loginForm(main))
    }

    /** Settings → log out → yes: the session is cleared and the app restarts at the main screen. */
    @Test
    fun logoutFromSettingsClearsTheSessionAndRestartsAtMain() {
        // signIn stores user 1's session before launch, so the profile tab opens straight onto
        // ProfileFragment instead of the login form.
        signIn(1)
        val main = launchMain()
        click(main, R.id.navigation_profile)
        waitFor("profile") { main.supportFragmentManager.fragments.any { it is ProfileFragment && it.view != null } }
        click(main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView(), R.id.btnSetting)
        // follow idles and then starts the activity the profile asked for, checking that it is
        // SettingActivity.
        val settings = Screens.follow(main, SettingActivity::class.java)
        click(settings, R.id.btnLogout)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirms the logout in the dialog.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(PrefsHolder.preferences.getString("current_user", null))
        assertNull(PrefsHolder.preferences.getString("access_token", null))
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart must clear the activities above MainActivity, which shows as
        // FLAG_ACTIVITY_CLEAR_TOP being set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(settings.isFinishing)
    }
}
