/*
 * A WorkManager worker that does no work and reports success immediately, so any job enqueued with
 * it completes at once.
 */
package mtp.media.karaoke.addon.firebase.message

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyFirebaseWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }
}
