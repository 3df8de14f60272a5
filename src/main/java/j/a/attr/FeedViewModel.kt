package j.a.attr

import androidx.lifecycle.MutableLiveData
import app.remote.service.UserService
import app.ui.base.BaseViewModel
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Privacy

/**
 * State the main screen shares with its tabs: the recording the background player is on and
 * whether it plays; also registers the device and lists the privacy options of a post.
 */
class FeedViewModel(private val userRepository: UserService) : BaseViewModel() {

    /** Id of the recording in the background player, null when none. */
    val currentTrackId = MutableLiveData<Int?>()

    val isPlaying = MutableLiveData<Boolean>().apply { value = false }

    val privacyListLiveData = MutableLiveData<ArrayList<Privacy>>()

    /** Sends the device's details to the server (the user service's device call). */
    suspend fun registerDevice(params: HashMap<String, String>) {
        try {
            userRepository.updateProfile(params)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** The two privacy options of a post, 0 public and 1 private, with selectedId checked. */
    fun loadPrivacyList(selectedId: Int) {
        privacyListLiveData.value = arrayListOf(
            Privacy(0, R.string.text_public, R.string.text_public_description, R.drawable.ic_public, selectedId == 0),
            Privacy(1, R.string.text_private, R.string.text_private_description, R.drawable.ic_lock, selectedId == 1)
        )
    }
}
