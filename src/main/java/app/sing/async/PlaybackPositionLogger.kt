/*
 * A position listener singleton whose callback ignores every position update.
 */
package app.sing.async

import com.cgfay.media.IMediaPlayer

object PlaybackPositionLogger : IMediaPlayer.OnCurrentPositionListener {
    override fun onCurrentPosition(player: IMediaPlayer, current: Long, duration: Long) {
    }
}
