package app.playing

import android.widget.EditText
import app.callback.RefreshListener
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.ui.screen.playing.PlayingActivity
import androidx.lifecycle.Observer

class CommentAddedObserver<T>(private val activity: PlayingActivity) : Observer<T> {

    override fun onChanged(`object`: T) {
        // Once the comment is added, refresh the comment pages, reset the comment input,
        // then clear the typed text
        val comment = `object` as Comment
        // Only page 0 exists, matching CommentPagerAdapter; fragments that are not a
        // RefreshListener are skipped.
        for (i in 0 until 1) {
            val fragment = activity.pagerAdapter.getFragment(i)
            if (fragment is RefreshListener) {
                fragment.onRefresh()
            }
        }
        activity.resetCommentInput()
        activity.findViewById<EditText>(R.id.writeComment)!!.text = null
    }

}
