/*
 * Fetches task logs for a type and a unique id and stores non-null results in taskLog. Any
 * exception goes to handleError.
 */
package app.profile.ui

import java.util.HashMap

suspend fun insertTaskLog(
    viewModel: ProfileViewModel,
    type: Int,
    uniqueId: String
) {
    try {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["unique_id"] = uniqueId
        val response = viewModel.userRepository.getTaskLogs(map)
        val results = response.results
        // Null results leave the previous taskLog value in place.
        if (results != null) {
            viewModel.taskLog.value = results
        }
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
