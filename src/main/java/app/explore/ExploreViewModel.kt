/*
 * Fetches explore sections, suggested users and pages of recordings of each type from the two
 * services inside viewModelScope. Each result is published by assigning it to its own
 * MutableLiveData, which screens observe. Every load runs as a separate coroutine, so calls need
 * no fixed order. Failures go to handleError, and no live data changes when a call fails.
 */
package app.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.RecordingService
import app.remote.service.UserService
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Explore
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User

/**
 * The view model of the explore screens.
 */
class ExploreViewModel(
        private val recordingRepository: RecordingService,
        private val userRepository: UserService
) : BaseViewModel() {
    val exploreList = MutableLiveData<ArrayList<Explore>>()
    val suggestionUsers = MutableLiveData<ArrayList<User>>()
    /**
     * The five recording lists are filled only by loadExploreRecordings, for type codes 1 to 5 in
     * the order declared here.
     */
    val trendingRecordings = MutableLiveData<ArrayList<Recording>>()
    val followingRecordings = MutableLiveData<ArrayList<Recording>>()
    val newestRecordings = MutableLiveData<ArrayList<Recording>>()
    val popularRecordings = MutableLiveData<ArrayList<Recording>>()
    val nearbyRecordings = MutableLiveData<ArrayList<Recording>>()

    /**
     * Loads the recordings of the given type from the API
     *
     * @param type the type of the request, 1 to 5; other values load nothing
     * @param limit the page size, sent only when positive
     */
    fun loadExploreRecordings(type: Int, limit: Int) {
        viewModelScope.launch {
            try {
                // With type 3 and limit 0 the map holds just type=3; with limit 20 it also carries
                // per_page=20.
                val params = HashMap<String, Any>().apply {
                    put("type", type)
                    if (limit > 0) {
                        put("per_page", limit)
                    }
                }

                // each type fills its own live data
                when (type) {
                    // A type outside 1 to 5 matches no branch, so no request is sent and nothing
                    // changes.
                    1 -> {
                        trendingRecordings.value = recordingRepository.getRecordingsPage(params).results!!
                    }
                    2 -> {
                        followingRecordings.value = recordingRepository.getRecordingsPage(params).results!!
                    }
                    3 -> {
                        newestRecordings.value = recordingRepository.getRecordingsPage(params).results!!
                    }
                    4 -> {
                        popularRecordings.value = recordingRepository.getRecordingsPage(params).results!!
                    }
                    5 -> {
                        nearbyRecordings.value = recordingRepository.getRecordingsPage(params).results!!
                    }
                }

            } catch (e: Exception) {
                // A null results field throws NullPointerException at the !!, which is caught here
                // too, so the previous value stays in place.
                handleError(e)
            }
        }
    }

    /**
     * Loads the explore list
     */
    fun loadExplores() = viewModelScope.launch {
        try {
            val params = HashMap<String, Any>()
            exploreList.value = recordingRepository.getExplores(params).results!!
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Loads the user suggestions
     */
    fun loadSuggestionUsers() = viewModelScope.launch {
        try {
            // Suggestions are the results of getFollowers, requested with an empty parameter map.
            suggestionUsers.value = userRepository.getFollowers(HashMap()).results!!
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
