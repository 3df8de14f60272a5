/*
 * Backs a profile screen by calling UserService inside viewModelScope and publishing each result
 * through a MutableLiveData field that the UI observes. Each public method launches its own
 * coroutine, so calls can overlap and whichever response arrives last sets the value. The
 * signed-in user is read from, and written back to, the "current_user" preference as JSON.
 * Failures from any request go to handleError from BaseViewModel instead of propagating to the
 * caller.
 */
package app.profile.ui

import com.google.gson.GsonBuilder
import androidx.lifecycle.viewModelScope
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
import androidx.lifecycle.MutableLiveData

class ProfileViewModel(val userRepository : UserService): BaseViewModel() {
    val isBusy = MutableLiveData<Boolean>()
    val user = MutableLiveData<User>()
    val otherUser = MutableLiveData<User>()
    val collectedReward = MutableLiveData<GetCollectedRewardResponse>()
    val tasks = MutableLiveData<ArrayList<Task>>()
    val taskLog = MutableLiveData<TaskLog>()
    /**
     * Set to false in init so observers get a definite value at once; no other code in this class
     * changes it.
     */
    val isFollowing = MutableLiveData<Boolean>()
    /** Whether the profile's pull-to-refresh spinner shows; a finished refresh sets it false. */
    val refreshing = MutableLiveData<Boolean>()
    init {
        isFollowing.value = false
    }
    /**
     * Sends daily_task_id and the id from DeviceUtils in an Any-valued map to claimReward, then
     * publishes the response to collectedReward; the Context is used only to get that id.
     */
    fun collectReward(dailyTaskId: Int, content : Context) {
        viewModelScope.launch  {
            try {
                val params = HashMap<String, Any>()
                params["daily_task_id"] = dailyTaskId
                params["unique_id"] = DeviceUtils.getUniqueId(content)
                val response = userRepository.claimReward(params)
                collectedReward.value = response
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
    /**
     * Sends user_id and status as strings through changePassword; nothing is published on success,
     * so observers hear only of failures, through handleError.
     */
    fun follow(followerId: Int, status: Int) {
        viewModelScope.launch {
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
        // The stored user supplies only the id to request; when fromJson yields null the method
        // returns before launching, so no request is made and no error is reported.
        val user = StringHelper.fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if(user == null) return
        viewModelScope.launch {
            try {
                val response = userRepository.getUser(user.id)
                // A null results leaves both the user LiveData and the stored JSON unchanged.
                response.results?.let {
                    this@ProfileViewModel.user.value = it
                    // Cache the refreshed user as JSON in the preferences
                    this@ProfileViewModel.user.value?.let { current ->
                        val json = GsonBuilder().create().toJson(current)
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the next getCurrentUser already requests this
                        // refreshed user's id.
                        PrefsHolder.preferences.edit().putString("current_user", json).apply()
                    }
                }
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
    fun loadTasks() {
        viewModelScope.launch {
            try {
                val response = userRepository.getTasks()
                // Each call replaces the whole list; a null results keeps the previous list.
                response.results?.let {
                    tasks.value = it
                }
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }
}
