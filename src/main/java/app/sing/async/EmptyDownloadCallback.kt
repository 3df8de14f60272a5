package app.sing.async

import app.download.CompletionCallback

/** Callback không làm gì. */
internal object EmptyDownloadCallback : CompletionCallback {

    /**
     * Holds no state, so this single object can be shared by every caller.
     */
    override fun onComplete() {

    }

}
