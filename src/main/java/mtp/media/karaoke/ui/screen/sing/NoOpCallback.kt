package mtp.media.karaoke.ui.screen.sing

import app.download.d

/**
 * Callback that does nothing.
 */
internal object NoOpCallback : d {
    /**
     * The body is empty, so invoking this has no effect.
     */
    override fun a() {
    }
}
