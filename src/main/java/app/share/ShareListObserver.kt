/*
 * Hands each emitted channel list to the fragment's adapter and sets the cell width to a quarter
 * of the screen, so four columns fit.
 */
package app.share

import androidx.lifecycle.Observer
import app.cache.dao.getScreenWidth
import mtp.media.karaoke.data.model.Simple

class ShareListObserver(private val fragment: ShareFragment) : Observer<ArrayList<Simple>> {
    override fun onChanged(shares: ArrayList<Simple>) {
        fragment.adapter.submitList(shares)
        fragment.adapter.itemWidth = getScreenWidth(fragment.requireActivity()) / 4
    }
}
