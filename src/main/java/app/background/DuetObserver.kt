package app.background

import androidx.lifecycle.Observer
import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.ui.screen.process.PostActivity

/**
 * when a duet is loaded store its id in the current recording and post it
 */
class DuetObserver<T>(val activity: PostActivity) :
    Observer<T> {
    override fun onChanged(it: T) {
        // The value must be a Duet, or the cast throws.
        val duet = it as Duet
        // The id goes into the recording entity the post sends as duet_id.
        activity.viewModel.recordingEntityLiveData.value?.let { recording ->
            recording.duetId = duet.id
        }
        activity.postMessage()
    }
}
