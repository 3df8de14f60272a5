package app.explore

import app.cache.dao.limitRecordingsAround
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.ui.screen.explore.ExploreRecordingActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

/**
 * A class used to handle the click on a recording item.
 * Starts a new [PlayingActivity] when it is invoked.
 */
class ExploreRecordingClickHandler(
        private val host: ExploreRecordingActivity
) : (Recording) -> Unit {
    override fun invoke(recording: Recording) = host.run {
        // The list passed along is the one the grid shows.
        startActivityWithAnimation(
                PlayingActivity.newIntent(
                        this,
                        recording.id,
                        recording.thumbnail,
                        recording.format,
                        recording.videoRatio,
                        limitRecordingsAround(recording, viewModel.items.value)
                )
        )
    }
}
