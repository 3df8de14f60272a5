/*
 * Holds the recording service used by this package's extension functions and the LiveData they
 * publish, such as presents from loadGiftRanking.
 */
package app.playing

import app.remote.service.RecordingService
import app.ui.base.BaseViewModel
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.Recording
import androidx.lifecycle.MutableLiveData

class PlayingViewModel(val recordingRepository: RecordingService) : BaseViewModel() {

    var recording = MutableLiveData<Recording>()
    val presents = MutableLiveData<ArrayList<Present>>()

}
