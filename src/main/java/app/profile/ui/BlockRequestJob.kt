/*
 * Calls followUser with the given status, discards the results and passes any exception to
 * handleError.
 */
package app.profile.ui

suspend fun blockRequest(
    viewModel: ProfileViewModel,
    recordId: Int,
    status: Int
) {
    try {
        val response = viewModel.userRepository.followUser(recordId, status)
        response.results
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
