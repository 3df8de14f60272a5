package app.explore

import androidx.lifecycle.Observer
import app.cache.dao.hide
import app.databinding.ExploreItemBinding
import app.ui.user.UserSuggestionAdapter
import mtp.media.karaoke.data.model.User

/**
 * A class used to dispatch the explore item data to the adapter
 */
class ExploreRecordingsObserver<T>(
        private val binding: ExploreItemBinding,
        private val adapter: UserSuggestionAdapter
) : Observer<T> {
    override fun onChanged(recordings: T) {
        // The observed value must be an ArrayList at runtime, whatever T says, or this cast
        // throws.
        adapter.submitList(recordings as ArrayList<User>)
        // scroll back to the first position
        binding.recyclerRecording.scrollToPosition(0)
        // Hides the loader after every update, an empty list included.
        binding.progressBar.hide()
    }
}
