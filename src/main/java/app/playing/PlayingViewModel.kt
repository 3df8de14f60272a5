package app.playing

import app.remote.service.RecordingService
import app.ui.base.BaseViewModel
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.Recording
import z0.r.t

class PlayingViewModel(val recordingRepository: RecordingService) : BaseViewModel() {

    var recording = t<Recording>()
    /**
     * loadGiftRanking posts at least five entries here unless the fetch fails.
     */
    val presents = t<ArrayList<Present>>()

}
