package app.playing

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

class ReviewFlowListener(
    private val activity: PlayingActivity,
    private val reviewManager: ReviewManager
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // The review dialog is launched over this activity. The outcome of the flow goes to
            // ReviewFlowEmptyListener, which does nothing with it.
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(ReviewFlowEmptyListener)
        }
    }

}
