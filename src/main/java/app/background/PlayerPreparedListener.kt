/*
 * Starts each player it is attached to once preparation finishes.
 */
package app.background

import com.cgfay.media.IMediaPlayer

internal object PlayerPreparedListener : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(player: IMediaPlayer) {
        player.start()
    }
}
