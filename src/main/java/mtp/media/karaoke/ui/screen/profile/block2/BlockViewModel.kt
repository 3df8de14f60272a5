/*
 * Fetches one page of users from the user service and feeds the results into the shared paging
 * state, sending any failure to handleError.
 */
package mtp.media.karaoke.ui.screen.profile.block2

import androidx.lifecycle.viewModelScope
import app.remote.service.UserService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.User

class BlockViewModel(
    private val userRepository: UserService
) : BaseLoadMoreRefreshViewModel<User>() {

    override fun loadPage(page: Int) {
        viewModelScope.launch {
            try {
                // The page is sent as a string-valued query map, so page 3 becomes {"page": "3"}.
                val blockUserResponse = userRepository.getUsers(hashMapOf("page" to page.toString()))
                onLoadSuccess(page, blockUserResponse.results)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }


}
