/*
 * Fetches one user by a fixed id into the given ProfileViewModel's user LiveData and sends any
 * failure to that view model's handleError.
 */
package app.profile.ui

class UserFetcher(private val viewModel: ProfileViewModel,
                  private val userId: Int) {
    suspend fun fetch() {
        try {
            val response = viewModel.userRepository.getUser(userId)
            response.results?.let {
                viewModel.user.value = it
            }
        } catch (error: Exception) {
            viewModel.handleError(error)
        }
    }
}
