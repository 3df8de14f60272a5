/*
 * Singleton error callback that ignores both codes and always returns false.
 */
package app.sing.async

import com.cgfay.media.IMediaPlayer

object PlayerErrorListener : IMediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: IMediaPlayer?, i: Int, i2: Int): Boolean {
        //Do nothing
        return false
    }
}
