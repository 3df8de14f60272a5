package app.image.viewer

import android.widget.TextView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.image.ImageActivity

/**
 * Writes the selected-image count into the activity's toolbar title through the txt_choose_image
 * format string, and fits the adapter's (Int) -> Unit count callback.
 */
class ToolbarCountUpdater(private val host: ImageActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val activity = host
        val toolbarTitle = activity.findCachedView(R.id.toolbarTitle) as TextView
        toolbarTitle.text = String.format(activity.getString(R.string.txt_choose_image), "$count")
    }
}
