package app.playing

import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import c.n.b.f.a.h.o
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

class ReviewFlowListener<ResultT>(
    private val activity: PlayingActivity,
    private val reviewManager: c.n.b.f.a.f.c_2
) : c.n.b.f.a.h.a<ReviewInfo> {

    override fun a(task: c.n.b.f.a.h.e<ReviewInfo>) {
        if (task.f()) {
            val reviewInfo = task.d()
            // The dialog is hosted by PlayCoreDialogWrapperActivity. It gets the confirmation
            // intent, the window flags and a result receiver as extras.
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.a())
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            val taskWrapper = o<Void>()
            intent.putExtra(
                "result_receiver",
                c.n.b.f.a.f.b(reviewManager.b, taskWrapper)
            )
            activity.startActivity(intent)
            val flow = taskWrapper.a
            // The outcome of the flow goes to ReviewFlowEmptyListener, which does nothing with it.
            flow.b.a(c.n.b.f.a.h.h(c.n.b.f.a.h.f.a, ReviewFlowEmptyListener))
            flow.i()
        }
    }

}
