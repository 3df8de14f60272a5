/*
 * Singleton completion callback for IMediaPlayer that takes no action.
 */
package app.sing.async

import com.cgfay.media.IMediaPlayer

object PlayerCompletionListener : IMediaPlayer.OnCompletionListener {
    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        //Do nothing
    }
}
