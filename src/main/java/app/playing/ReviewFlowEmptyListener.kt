/*
 * Ignores the finished task, so completing the review flow triggers nothing further.
 */
package app.playing

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

val ReviewFlowEmptyListener = object : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {}
}
