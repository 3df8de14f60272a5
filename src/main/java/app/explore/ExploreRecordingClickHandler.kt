package app.explore

import app.media.karaoke.data.cache.dao.extension.limitRecordingsAround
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
        // The list passed along always comes from popularRecordings, not from the list that showed
        // the item, and is null before that type has loaded.
        startActivityWithAnimation(
                PlayingActivity.create(
                        this,
                        recording.id,
                        recording.thumbnail,
                        recording.format,
                        recording.videoRatio,
                        limitRecordingsAround(recording, viewModel.popularRecordings.value)
                )
        )
    }
}
