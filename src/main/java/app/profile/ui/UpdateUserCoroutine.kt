/*
 * Sends a user's changed fields to the repository and stores the returned user in otherUser. A
 * null result leaves otherUser unchanged, and any exception goes to handleError.
 */
package app.profile.ui

import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetItemResponse

suspend fun ProfileViewModel.getRefreshDetailCoroutine(inputUserId: Int, changedFields: HashMap<String, String>) {
    try {
        val userDetailResponse: GetItemResponse<User> =
            userRepository.getUserDetail(inputUserId, changedFields)
        val response = userDetailResponse.results
        if (response != null) {
            otherUser.value = response
        }
    } catch (e: Exception) {
        handleError(e)
    }
}
