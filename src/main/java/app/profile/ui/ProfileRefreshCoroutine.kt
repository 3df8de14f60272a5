package app.profile.ui

import app.storage.prefs.PrefsHolder
import app.util.StringHelper
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetItemResponse

/**
 * Fetches the profile on the main dispatcher. Any failure, including the fetch, goes to
 * handleError and skips the steps inside; the refresh spinner is stopped either way.
 */
suspend fun ProfileViewModel.refreshUserProfileCoroutine(inputUserId: Int, isViewer: Boolean) {
    try {
        withContext(Dispatchers.Main) {
            val userResponse: GetItemResponse<User> = userRepository.getUser(inputUserId)
            val response = userResponse.results
            // A null result keeps the previous user, so the copy cached below may be the older
            // profile.
            if (response != null) {
                user.value = response
            }
            isFollowing.value = false
            // Only the non-viewer case stores the user as JSON under "current_user".
            if (!isViewer) {
                val userInstance = user.value
                if (userInstance != null) {
                    val userString = GsonBuilder().create().toJson(userInstance)
                    StringHelper.putString(PrefsHolder.preferences, "current_user", userString)
                }
            }
        }
    } catch (e: Exception) {
        handleError(e)
    }
    refreshing.value = false
}
