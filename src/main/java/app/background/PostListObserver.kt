package app.background

import androidx.lifecycle.Observer
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.process.PostActivity

/**
 * submits the loaded list to the adapter of [PostActivity]
 */
class PostListObserver<T>(val activity: PostActivity) : Observer<T> {
    /**
     * The value must be an ArrayList of Duet, or the cast throws. Each change replaces the adapter
     * list.
     */
    override fun onChanged(it: T) {
        val list = it as ArrayList<User>
        activity.usersAdapter.submitList(list)
    }
}
