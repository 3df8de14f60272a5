/*
 * Stateless progress callback that works out the percentage of bytes received for each report.
 */
package app.profile.ui

import app.download.Progress
import app.download.ProgressCallback

object DownloadProgressListener : ProgressCallback {
    override fun onProgress(progress: Progress) {
        (progress.currentBytes * 100 / progress.totalBytes).toString()
    }
}
