/*
 * Reacts to a finished rewarded ad by recording a task log through insertTaskLog, with the fixed
 * code 11 and the device's unique id, in the view model's coroutine scope. It then watches the
 * view model's task log for the result, reloads tasks once it arrives and sends an analytics
 * event.
 */
package mtp.media.karaoke.ui.screen.profile.task

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.util.StringHelper
import app.storage.prefs.PrefsHolder
import app.util.DeviceUtils
import app.profile.ui.insertTaskLog
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.TaskLog
import mtp.media.karaoke.data.model.User

class RewardEarnedListener(val activity: TaskActivity) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        activity.viewModel.viewModelScope.launch {
            insertTaskLog(activity.viewModel, 11, DeviceUtils.DeviceInfo.getUniqueId(activity))
        }

        // Each call registers an observer tied to the activity's lifecycle. It skips the log held
        // from an earlier reward; on the new one it reloads tasks, sends the event once and then
        // removes itself.
        val earlierLog = activity.viewModel.taskLog.value
        activity.viewModel.taskLog.observe(activity, object : Observer<TaskLog> {
            override fun onChanged(log: TaskLog?) {
                // The comparison is by reference: LiveData hands its current value to a new
                // observer at once, and this check keeps that replayed value from counting as the
                // new reward's log.
                if (log === earlierLog) return
                activity.viewModel.taskLog.removeObserver(this)
                activity.viewModel.loadTasks()
                val analytics = activity.firebaseAnalytics
                val params = Bundle()
                // Each field parses the stored current user again; if that gives null, the safe
                // call makes toString return the text null.
                params.putString("user_id", (StringHelper.fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java) as User?)?.id.toString())
                params.putString("full_name", (StringHelper.fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java) as User?)?.fullName.toString())
                analytics.logEvent("reward_received", params)
            }
        })
    }
}
