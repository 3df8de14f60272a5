package app.playing

import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import z0.r.u

class PlaylistObserver<T>(private val activity: PlayingActivity) : u<T> {

    override fun d(`object`: T) {
        with(activity) {
            // The delivered value must be an ArrayList; any other type throws here.
            giftAdapter.submitList(`object` as ArrayList<*>)
            giftPopup?.X0()
        }
    }

}
