/*
 * Position callback for an IMediaPlayer that ignores the current position and duration it
 * receives.
 */
package app.background

import com.cgfay.media.IMediaPlayer

object PlayerPositionListener : IMediaPlayer.OnCurrentPositionListener {
    override fun onCurrentPosition(player: IMediaPlayer?, current: Long, duration: Long) {
    }
}
