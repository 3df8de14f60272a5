/*
 * Fetches the user profile for the given login params, casts the response results to a nullable
 * User for onLoadSuccess, and sends any exception to handleError.
 */
package app.login

import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetItemResponse

suspend fun LoginViewModel.loginWithGoogle(loginParams: HashMap<String, String>) {
    try {
        val response = userRepository.getUserProfile(loginParams)
        val user = (response as GetItemResponse<*>).results as User?
        onLoadSuccess(user)
    } catch (e: Exception) {
        handleError(e)
    }
}
