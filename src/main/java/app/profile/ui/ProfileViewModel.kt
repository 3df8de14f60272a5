package app.profile.ui

import android.content.Context
import app.remote.service.UserService
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseViewModel
import app.util.DeviceUtils
import app.util.StringHelper
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Task
import mtp.media.karaoke.data.model.TaskLog
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetCollectedRewardResponse
import z0.r.t

class ProfileViewModel(val userRepository : UserService): BaseViewModel() {
    val isBusy = t<Boolean>()
    val user = t<User>()
    val otherUser = t<User>()
    val collectedReward = t<GetCollectedRewardResponse>()
    val tasks = t<ArrayList<Task>>()
    val taskLog = t<TaskLog>()
    val isFollowing = t<Boolean>()
    init {
        isFollowing.j(false)
    }
    /**
     * Sends the task id together with the device's unique id; a failed claim goes to handleError
     * and leaves collectedReward as it was.
     */
    fun collectReward(dailyTaskId: Int, content : Context) {
        z0.o.a.d(this).launch  {
            try {
                val params = HashMap<String, Any>()
                params["daily_task_id"] = dailyTaskId
                params["unique_id"] = DeviceUtils.getUniqueId(content)
                val response = userRepository.claimReward(params)
                collectedReward.j(response)
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
    fun follow(followerId: Int, status: Int) {
        z0.o.a.d(this).launch {
            try {
                val params = HashMap<String, String>()
                params["user_id"] = followerId.toString()
                params["status"] = status.toString()
                val response = userRepository.changePassword(params)
                response.results
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
    fun getCurrentUser() {
        val user = StringHelper.fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        // Without a cached user there is no id to refresh, so nothing is requested.
        if(user == null) return
        z0.o.a.d(this).launch {
            try {
                // Only the id comes from the cached copy; the server response replaces the rest.
                val response = userRepository.getUser(user.id)
                // A null results leaves both user and the stored JSON unchanged.
                response.results?.let {
                    this@ProfileViewModel.user.j(it)
                    // Cache the refreshed user as JSON in the preferences
                    this@ProfileViewModel.user.d()?.let { current ->
                        val json = c.n.e.l().a().f(current)
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so this coroutine does not block on file I/O.
                        PrefsHolder.preferences.edit().putString("current_user", json).apply()
                    }
                }
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
    fun loadTasks() {
        z0.o.a.d(this).launch {
            try {
                val response = userRepository.getTasks()
                // A null results keeps the previous task list.
                response.results?.let {
                    tasks.j(it)
                }
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
}
