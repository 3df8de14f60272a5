/*
 * Handles a tap on an image in ImageActivity. The tap is ignored in selection mode. When the
 * activity is picking a recording thumbnail, the single image is posted as an ImageList on the
 * default EventBus and the activity finishes. Otherwise a full-screen viewer opens over the
 * current items at the tapped position, animating from the tapped view.
 */
package app.image.viewer

import android.widget.ImageView
import com.stfalcon.imageviewer.StfalconImageViewer
import mtp.media.karaoke.data.model.Image
import app.state.ImageList
import mtp.media.karaoke.ui.screen.image.ImageActivity
import org.greenrobot.eventbus.EventBus

class ImageViewerClickHandler(private val host: ImageActivity) : (Int, ImageView, Image) -> Unit {
    override fun invoke(position: Int, view: ImageView, image: Image) {
        val activity = host
        if (activity.isSelectionMode) return

        if (activity.isRecordingThumbnail) {
            EventBus.getDefault().post(ImageList(arrayListOf(image)))
            activity.finish()
        } else {
            val images = activity.viewModel.items.value?.toList()

            val imageLoader = ActivityViewerImageLoader(ActivityPosterLoader(activity))
            val builder = StfalconImageViewer.Builder(activity, images, imageLoader)
            builder.withStartPosition(position)
            builder.withTransitionFrom(view)
            builder.show()
        }
    }
}
