package app.background

import androidx.lifecycle.Observer
import mtp.media.karaoke.data.model.Background

/**
 * when backgrounds loaded and ready to display them in recycler
 */
class BackgroundListObserver<T>(private val fragment: BackgroundFragment) : Observer<T> {
    /**
     * The value must be an ArrayList of Background, or the cast throws.
     */
    override fun onChanged(it: T) {
        val list = it as ArrayList<Background>
        // submit list to display it
        fragment.adapter.submitList(list)
        // choose random background and display it behind
        if (list.isNotEmpty()) fragment.listener?.onBackgroundSelected(list.random())
    }
}
