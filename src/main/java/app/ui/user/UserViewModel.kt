/*
 * Loads paged user lists for one of three tabs, with paging state kept by
 * BaseLoadMoreRefreshViewModel. loadPage picks the UserService call from tabType and passes that
 * page's results to onLoadSuccess. tabType and targetId are read when the request runs, so setting
 * them before the next loadPage switches which list is fetched.
 */
package app.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.UserService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.User

class UserViewModel(private val userRepository: UserService) :
        BaseLoadMoreRefreshViewModel<User>() {
    val tabType: MutableLiveData<Int> = MutableLiveData()
    val targetId: MutableLiveData<Int> = MutableLiveData()

    /**
     * Defaults to tab 1 with targetId 0; a targetId of 0 or below adds no filter parameter.
     */
    init {
        tabType.value = 1
        targetId.value = 0
    }

    override fun loadPage(page: Int) {
        // Each call builds its own map, so concurrent page loads never share parameters.
        val params = HashMap<String, String>()
        params["page"] = page.toString()

        viewModelScope.launch {
            try {
                tabType.value?.let { tabType ->
                    // 1: followers, 2: following, 3: fans; targetId narrows 2 and 3 to one user
                    when (tabType) {
                        1 -> {
                            val response = userRepository.getFollowers(params)
                            onLoadSuccess(page, response.results)
                        }

                        2 -> {
                            targetId.value?.let {
                                // Example: page 3 with targetId 7 sends page=3 and follower_id=7
                                // to getFollowing.
                                if (it > 0) params["follower_id"] = it.toString()
                            }
                            val response = userRepository.getFollowing(params)
                            onLoadSuccess(page, response.results)
                        }

                        3 -> {
                            targetId.value?.let {
                                if (it > 0) params["user_id"] = it.toString()
                            }
                            val response = userRepository.getFans(params)
                            onLoadSuccess(page, response.results)
                        }
                    }
                }
            } catch (error: Exception) {
                // On failure onLoadSuccess is skipped, so the base class records no result for
                // this page.
                handleError(error)
            }
        }
    }
}
