/*
 * Singleton prepared callback for IMediaPlayer whose handler has an empty body.
 */
package app.sing.async

import com.cgfay.media.IMediaPlayer

object PlayerPreparedListener : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: IMediaPlayer?) {
    }
}
