package mtp.media.karaoke.ui.screen.sing

import app.download.CompletionCallback

/**
 * Callback that does nothing.
 */
internal object NoOpCallback : CompletionCallback {
    /**
     * The body is empty, so invoking this has no effect.
     */
    override fun onComplete() {
    }
}
