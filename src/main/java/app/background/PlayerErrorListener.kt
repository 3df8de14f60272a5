/*
 * Error callback for an IMediaPlayer that returns false for every error.
 */
package app.background

import com.cgfay.media.IMediaPlayer

object PlayerErrorListener : IMediaPlayer.OnErrorListener {
    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }
}
