/*
 * Builds the fixed list of share channels for the fragment's grid and records finished shares
 * through the recording service. Both jobs run in viewModelScope coroutines and pass any exception
 * to handleError.
 */
package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.RecordingService
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Simple

class ShareViewModel(private val recordingRepository: RecordingService) : BaseViewModel() {

    /**
     * Holds null until loadShares publishes the list.
     */
    val shares: MutableLiveData<ArrayList<Simple>> = MutableLiveData<ArrayList<Simple>>()

    fun loadShares() {
        viewModelScope.launch {
            try {
                // The order matters: the two-row horizontal grid pairs consecutive items into
                // columns, giving Facebook/copy link, Messenger/more, message/filler, then email
                // alone.
                val shareItems = arrayListOf<Simple>()
                shareItems.add(Simple(1, null, null, R.string.txt_share_facebook, R.drawable.ic_share_facebook))
                shareItems.add(Simple(5, null, null, R.string.txt_share_copy_link, R.drawable.ic_share_copy_link))
                shareItems.add(Simple(2, null, null, R.string.txt_share_messenger, R.drawable.ic_share_messenger))
                shareItems.add(Simple(6, null, null, R.string.txt_share_more, R.drawable.ic_share_more))
                shareItems.add(Simple(3, null, null, R.string.txt_share_message, R.drawable.ic_share_message))
                // empty grid cell
                shareItems.add(Simple(0, ""))
                shareItems.add(Simple(4, null, null, R.string.txt_share_email, R.drawable.ic_share_email))
                // setValue must run on the main thread, so the list is published on
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    shares.value = shareItems
                }
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }

    /**
     * contentType and shareType are passed to the service unchanged, and shareUrl is null when the
     * caller omits it, as both listeners do.
     */
    fun share(recordingId: Int, contentType: String, shareType: Int, shareUrl: String? = null) {
        viewModelScope.launch {
            try {
                // A failed update goes only to handleError; it is not retried and the caller is
                // not told.
                recordingRepository.updateRecording(recordingId, contentType, shareType, shareUrl)
            } catch (exception: Exception) {
                handleError(exception)
            }
        }
    }
}
