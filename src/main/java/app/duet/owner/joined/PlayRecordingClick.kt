/*
 * Opens the playing screen for a tapped recording from the duet owner activity, passing its id,
 * thumbnail, format, video ratio and the list that limitRecordingsAround returns for the view
 * model's current items.
 */
package app.duet.owner.joined

import android.content.Intent
import app.cache.dao.limitRecordingsAround
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.ui.screen.duet.owner.DuetOwnerActivity
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

class PlayRecordingClick(private val owner: DuetOwnerActivity) : (Recording) -> Unit {
    override fun invoke(recording: Recording) =
        with(owner) {
            PlayingActivity.newIntent(
                this,
                recording.id,
                recording.thumbnail,
                recording.format,
                recording.videoRatio,
                limitRecordingsAround(recording, viewModel.items.value)
            )
                .apply {
                    // Plain assignment replaces any flags set by newIntent.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.run { startActivityWithAnimation(this) }
        }
}
