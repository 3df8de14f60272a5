/*
 * Tests the profile screens against the test server: the signed-in user's own profile tab, other
 * users' profiles in ProfileActivity, and the suggestion, follower and following lists in
 * UserActivity. Most tests sign in user 1 and open a screen, either by navigation or by building
 * the activity from its createIntent. They wait until a name from the server state shows among the
 * visible texts, then act and poll the server state for the follow, block or notification the
 * action should produce.
 */
package mtp.media.karaoke.account

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.UserItemBinding
import app.databinding.UserProfileBinding
import app.profile.ui.ProfileFragment
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens.click
import mtp.media.karaoke.account.Screens.follow
import mtp.media.karaoke.account.Screens.idle
import mtp.media.karaoke.account.Screens.launchMain
import mtp.media.karaoke.account.Screens.tap
import mtp.media.karaoke.account.Screens.texts
import mtp.media.karaoke.account.Screens.waitFor
import mtp.media.karaoke.ui.screen.profile.ProfileActivity
import mtp.media.karaoke.ui.screen.user.UserActivity
import mtp.media.karaoke.ui.screen.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerTest
import testing.Screens.touch

@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerTest() {

    /**
     * single throws unless exactly one ProfileFragment is attached.
     */
    private fun profileFragment(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

    private fun rows(activity: UserActivity): List<UserItemBinding> {
        return Screens.rows(activity.findViewById<RecyclerView>(R.id.recycler_view)!!)
    }

    /**
     * Seeing user 1's full name among the visible texts means the header has loaded from the
     * server.
     */
    private fun openOwnProfile(): MainActivity {
        val main = launchMain()
        click(main, R.id.navigation_profile)
        val me = server.state().users[1]!!
        waitFor("profile header") { me.full_name in texts(main) }
        return main
    }

    /** A signed-in user opens the profile tab: the header shows the server's counts; a pull refreshes it. */
    @Test
    fun profileTabShowsTheServersUserAndRefreshes() {
        signIn(1)
        val main = openOwnProfile()
        val me = server.state().users[1]!!
        val header = profileFragment(main).requireView()
        // Reads the header through its data binding; the follower and following counts are bound
        // into the views named fullNameLabel and birthdayLabel.
        val binding = DataBindingUtil.getBinding<UserProfileBinding>(header)!!
        assertEquals(me.full_name, binding.fullNameText.text.toString())
        assertEquals(me.follower_count.toString(), binding.fullNameLabel.text.toString())
        assertEquals(me.following_count.toString(), binding.birthdayLabel.text.toString())

        // Only the server's copy changes, so seeing the new bio on screen proves that the pull
        // really refetched.
        me.bio = "Fresh from the server"
        val refresh = header.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)!!
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field in order to fire a pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        // Turns the spinner on as a real pull does, so the last wait can see the app turn it off
        // again.
        refresh.isRefreshing = true
        listener.onRefresh()
        waitFor("refreshed bio") { "Fresh from the server" in texts(main) }
        waitFor("spinner stops") { !refresh.isRefreshing }
    }

    /** Find friends → follow a suggested user → open their profile → block them from its menu. */
    @Test
    fun findFriendsFollowsThenTheirProfileBlocks() {
        signIn(1)
        val main = openOwnProfile()
        click(profileFragment(main).requireView(), R.id.btnBackOrAddFriend)
        val users = follow(main, UserActivity::class.java)
        waitFor("suggestions") { rows(users).isNotEmpty() }
        // Picks a suggested user whom user 1 does not follow yet, so the row shows the follow
        // label.
        val row = rows(users).first { it.user!!.id !in server.state().followingOf(1) }
        val other = row.user!!.id
        assertEquals(users.getString(R.string.txt_follow), row.followButton.text.toString())
        tap(row.followButton)
        waitFor("follow on the server") { other in server.state().followingOf(1) }

        // Tapping the row itself opens that user's profile.
        tap(row.rootView)
        val profile = follow(users, ProfileActivity::class.java)
        val name = server.state().users[other]!!.full_name
        waitFor("other profile") { name in texts(profile) }
        click(profile, R.id.btnMore)
        val sheet = ShadowDialog.getLatestDialog()
        click(sheet.window!!.decorView, R.id.menuBlock)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("block on the server") { other in server.state().blocksOf(1) }
        // Blocking must also remove the follow made earlier.
        assertTrue(other !in server.state().followingOf(1))
    }

    @Test
    fun anotherUsersProfileFollowsAndUnfollowsFromItsButton() {
        signIn(1)
        // Opens user 4's profile directly rather than through a list.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createIntent(app, 4)).setup().visible().get()
        waitFor("profile 4") { server.state().users[4]!!.full_name in texts(profile) }
        // The same button follows and, on the second tap, unfollows.
        click(profile, R.id.btnEditOrFollow)
        waitFor("follow") { 4 in server.state().followingOf(1) }
        // the followed user's notification opens the follower's profile in the app
        assertTrue(server.state().notifications.values.any { it.user_id == 4 && it.type == "user_following" && it.content_id == 1 })
        click(profile, R.id.btnEditOrFollow)
        waitFor("unfollow") { 4 !in server.state().followingOf(1) }
    }

    @Test
    fun reportOpensTheReportPageForTheShownUser() {
        signIn(1)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            ProfileActivity.createIntent(app, 2)).setup().visible().get()
        waitFor("profile 2") { server.state().users[2]!!.full_name in texts(profile) }
        click(profile, R.id.btnMore)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.menuReport)
        val web = shadowOf(profile).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The report page's URL is carried in some extra; any extra containing content_id=2
        // passes, and all extras are printed on failure.
        assertTrue(web.extras.toString(), web.extras!!.keySet().any { "content_id=2" in web.extras!!.get(it).toString() })
    }

    @Test
    fun followersAndFollowingListsShowTheServersUsers() {
        signIn(1)
        val main = openOwnProfile()
        touch(profileFragment(main).requireView().findViewById(R.id.btnViewFollower)!!)
        val followers = follow(main, UserActivity::class.java)
        waitFor("followers") { rows(followers).isNotEmpty() }
        // Expects exactly users 2 and 3 as user 1's followers.
        assertEquals(setOf(2, 3), rows(followers).map { it.user!!.id }.toSet())
        val following = Robolectric.buildActivity(UserActivity::class.java,
            UserActivity.createIntent(app, 2, 4, "Following")).setup().visible().get()
        waitFor("following of 4") { rows(following).isNotEmpty() }
        assertEquals(listOf(3), rows(following).map { it.user!!.id })
        // Runs any main-looper work still pending before the test ends.
        idle()
    }
}
