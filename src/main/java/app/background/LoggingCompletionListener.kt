/*
 * Completion callback for an IMediaPlayer whose handler does nothing.
 */
package app.background

import com.cgfay.media.IMediaPlayer

object LoggingCompletionListener : IMediaPlayer.OnCompletionListener {
    override fun onCompletion(player: IMediaPlayer?) {
    }
}
