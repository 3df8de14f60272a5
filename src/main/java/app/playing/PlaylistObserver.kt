/*
 * Feeds each emitted value to the activity's gift adapter; the value must be an ArrayList of
 * Present, or the cast throws.
 */
package app.playing

import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import androidx.lifecycle.Observer
import mtp.media.karaoke.data.model.Present

class PlaylistObserver<T>(private val activity: PlayingActivity) : Observer<T> {

    override fun onChanged(`object`: T) {
        with(activity) {
            giftAdapter.submitList(`object` as ArrayList<Present>)
        }
    }

}
