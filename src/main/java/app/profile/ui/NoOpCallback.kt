/*
 * Stateless completion callback whose onComplete does nothing at all.
 */
package app.profile.ui

import app.download.CompletionCallback

object NoOpCallback : CompletionCallback {
    override fun onComplete() {

    }
}
