/*
 * Applies a new task list to the task screen. It submits the list and hides the loading bar. The
 * first time a non-empty list arrives, it builds a week of check-in cells from the first task's
 * log day and asks to collect an uncollected reward.
 */
package mtp.media.karaoke.ui.screen.profile.task

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.cache.dao.getScreenWidth
import app.cache.dao.remove
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.CheckInMode
import mtp.media.karaoke.data.model.Task

class TaskListObserver<T>(val activity: TaskActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        val list = t as ArrayList<Task>

        activity.adapter.submitList(list)

        activity.findViewById<ProgressBar>(R.id.progress_loading)!!.remove()

        val task = list.firstOrNull() ?: return
        // Cells are built only while checkInModes is empty, so later lists skip the rebuild.
        if (activity.checkInModes.size <= 0) {
            val checkedDay = task.log?.day ?: 0
            if (checkedDay > 0) {
                // Example: checked day 10 picks day8To14; any day outside 8 to 28 falls back to
                // day1To7.
                val range =
                    when (checkedDay) {
                        in 8..14 -> activity.day8To14
                        in 15..21 -> activity.day15To21
                        in 22..28 -> activity.day22To28
                        else -> activity.day1To7
                    }

                for (i in range) {
                    // For day 10, days 8 and 9 get 2, day 10 gets 1, and days 11 to 14 get 0.
                    val status = 0 + when {
                        i < checkedDay -> 2 // past day
                        i > checkedDay -> 0 // upcoming day
                        else -> 1 // current day
                    }
                    // Reward arrays are indexed by day minus one, and a missing array gives 0.
                    activity.checkInModes.add(
                        CheckInMode(
                            i,
                            task.coins?.get(i - 1) ?: 0,
                            task.exps?.get(i - 1) ?: 0,
                            task.diamonds?.get(i - 1) ?: 0,
                            status
                        )
                    )
                }

                getScreenWidth(activity)
                activity.adapter.checkInAdapter.submitList(activity.checkInModes)

                val log = task.log
                if (log != null && log.status == 0) {
                    activity.viewModel.collectReward(task.id, activity)
                }
            }
        }
    }
}
