/*
 * A completion callback that does nothing when the work completes.
 */
package app.sing.async

import app.download.CompletionCallback

object EmptyCallback : CompletionCallback {
    override fun onComplete() {}
}
