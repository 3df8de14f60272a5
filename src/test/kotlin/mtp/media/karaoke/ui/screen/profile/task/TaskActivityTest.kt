/*
 * Checks the daily-task screen against the server. Most tests reach TaskActivity through the main
 * screen's task button, directly or from the profile tab, and build it from the started intent
 * with openTasks. Opening the list checks the user in and shows a reward popup, which closePopup
 * dismisses before any row is tapped. Rewards are checked in three places: the server's user coins
 * and exps, the stored user and the server's task log for that user and task.
 */
package mtp.media.karaoke.ui.screen.profile.task

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.ProfileHeaderBinding
import app.profile.ui.ProfileFragment
import app.storage.prefs.PrefsHolder
import com.google.gson.Gson
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.State
import testing.MainScreenTest
import java.time.Duration
import java.time.LocalDate

/** Daily tasks: the check-in, collecting a finished task's reward, the rewarded-video task. */
@RunWith(RobolectricTestRunner::class)
class TaskActivityTest : MainScreenTest() {

    @Test
    fun fromTheCatalogueTheCheckInAndAFinishedTaskPayTheirRewards() {
        signIn(2) // 20 coins, 40 exps
        finishedToday(2, taskId = 4) // wrote a comment today
        val main = launchMain()
        click(main.findViewById<View>(R.id.btnTask)!!)
        val tasks = openTasks(main)
        assertEquals("2", (tasks.binding as ProfileHeaderBinding).diamondsView.text.toString())

        // Opening the list checks in (day 1: 10 coins, 5 exps) and collects it at once.
        val checkIn = popupTexts()
        assertTrue(checkIn.toString(), checkIn.containsAll(listOf("Reward collected!", "+10", "+5")))
        assertTrue(texts(tasks.window.decorView).containsAll(listOf("Today", "Daily check-in: day 1")))
        assertTrue(texts(row(tasks, "Write a comment")).none { it.startsWith("Daily check-in:") })
        // The check-in adds 10 coins to user 2's 20, so 20 + 10 = 30.
        assertEquals(30, server.state().users[2]!!.coins)
        closePopup()

        click(row(tasks, "Write a comment").findViewById<View>(R.id.layoutAction)!!)
        assertTrue(popupTexts().containsAll(listOf("Reward collected!", "+10", "+5")))
        // The comment task adds 10 coins and 5 exps more. That makes 30 + 10 = 40 coins and, with
        // the check-in, 40 + 5 + 5 = 50 exps.
        assertEquals(40, server.state().users[2]!!.coins)
        assertEquals(50, server.state().users[2]!!.exps)
        assertEquals(40, storedUser().coins)
        assertEquals(50, storedUser().exps)
        // The log seeded by finishedToday with status 0 is now status 1.
        assertEquals(1, server.state().taskLog(2, 4).status)
    }

    @Test
    fun fromTheProfileTheVideoTaskShowsAnAdAndLogsAWatch() {
        signIn(1)
        val main = launchMain()
        click(main.findViewById<View>(R.id.navigation_profile)!!)
        assertEquals(4, main.findViewById<ViewPager>(R.id.viewpager_main)!!.currentItem)
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment }
        waitFor { profile.view?.findViewById<View>(R.id.btnTask)?.isShown == true }
        click(profile.requireView().findViewById<View>(R.id.btnTask)!!)
        val tasks = openTasks(main)
        closePopup()

        click(row(tasks, "Watch 5 videos"))
        // The ad shows as a dialog whose only text is "Ad", and watching it brings the log's count
        // to 1.
        waitFor { texts(ShadowDialog.getLatestDialog().window!!.decorView) == listOf("Ad") }
        waitFor { server.state().taskLog(1, 6)?.count == 1 }
        assertEquals(2, server.state().taskLog(1, 6).status)
        waitFor { texts(row(tasks, "Watch 5 videos")).contains("1/5") }
    }

    @Test
    fun theVideoTaskWithNoAdLoadedSaysItIsNotReady() {
        signIn(1)
        val tasks = openTasks(launchMainAndTapTask())
        closePopup()

        click(row(tasks, "Watch 5 videos")) // the loaded ad shows and is used up
        // The shown ad is used up, so rewardedAd becomes null and a second tap finds no ad loaded.
        waitFor { tasks.rewardedAd == null }
        // the row's action button, tapped while the ad is still on screen
        assertTrue(row(tasks, "Watch 5 videos").findViewById<View>(R.id.layoutAction)!!.performClick())
        // The second tap is answered with the not-ready toast instead of another ad.
        assertEquals(tasks.getString(R.string.msg_reward_video_not_ready), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aTaskNotYetDoneCollectsNothing() {
        signIn(1)
        val tasks = openTasks(launchMainAndTapTask())
        closePopup()
        val coins = server.state().users[1]!!.coins

        click(row(tasks, "Post a recording").findViewById<View>(R.id.layoutAction)!!)
        // idle lets any work started by the tap run, so the missing log and the unchanged coins
        // below are final.
        idle()
        assertNull(server.state().taskLog(1, 2))
        assertEquals(coins, server.state().users[1]!!.coins)
        assertEquals(coins, storedUser().coins)
    }

    @Test
    fun aRewardTheServerRefusesShowsItsMessageAndPaysNothing() {
        signIn(1)
        val log = finishedToday(1, taskId = 4)
        val tasks = openTasks(launchMainAndTapTask())
        closePopup()
        val coins = server.state().users[1]!!.coins
        log.status = 1 // collected meanwhile on another device

        click(row(tasks, "Write a comment").findViewById<View>(R.id.layoutAction)!!)
        // The server's refusal message appears in the popup, and neither the server nor the stored
        // user gains coins.
        assertTrue(popupTexts().contains("The reward was already collected."))
        assertEquals(coins, server.state().users[1]!!.coins)
        assertEquals(coins, storedUser().coins)
    }

    @Test
    fun signedOutTheTaskButtonAsksToLogIn() {
        val main = launchMain()
        click(main.findViewById<View>(R.id.btnTask)!!)
        idle()
        // Signed out, the tap starts no activity and adds the login form fragment instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentByTag("LoginForm") != null)
    }

    /**
     * Seeds a task log that the user finished today but has not collected: count 1 and status 0,
     * dated with today's ISO date. Its id is 9000 plus the task id, so 9004 for task 4. It is
     * returned so that a test can change it afterwards.
     */
    private fun finishedToday(userId: Int, taskId: Int) = State.TaskLog().apply {
        id = 9000 + taskId; user_id = userId; daily_task_id = taskId; count = 1; status = 0
        date = LocalDate.now().toString()
        server.state().taskLogs[id] = this
    }

    private fun launchMainAndTapTask() = launchMain().also { click(it.findViewById<View>(R.id.btnTask)!!) }

    /**
     * Consumes the activity that the tap queued and checks that it is TaskActivity. It then builds
     * the screen with that intent and waits until the adapter has rows.
     */
    private fun openTasks(from: Activity): TaskActivity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, intent.component!!.className)
        val tasks = Robolectric.buildActivity(TaskActivity::class.java, intent).setup().visible().get()
        waitFor { tasks.adapter.itemCount > 0 }
        return tasks
    }

    /** The task's row, scrolled into view. */
    private fun row(tasks: TaskActivity, name: String): View {
        val index = tasks.adapter.currentList.indexOfFirst { it.name == name }
        val list = tasks.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Scrolling comes first because rows that are not laid out have no view holder, and the
        // lookup would give null.
        list.scrollToPosition(index)
        idle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Waits until the latest dialog is showing, dismisses it, then idles so the dismissal takes
     * effect before the next tap.
     */
    private fun closePopup() {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        idle()
    }
}
