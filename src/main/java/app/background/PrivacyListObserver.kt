/*
 * Feeds each emitted value into the fragment's adapter, with an unchecked cast to
 * ArrayList<Privacy>.
 */
package app.background

import androidx.lifecycle.Observer
import mtp.media.karaoke.data.model.Privacy

class PrivacyListObserver<T>(val fragment: PrivacySettingFragment) : Observer<T> {
    override fun onChanged(t: T) {
        fragment.adapter.submitList(t as ArrayList<Privacy>)
    }
}
