/*
 * Opens a full-screen viewer over the fragment's current items, starting at the tapped position
 * and animating from the tapped thumbnail, with zooming turned off.
 */
package app.image.viewer

import android.widget.ImageView
import com.stfalcon.imageviewer.StfalconImageViewer
import mtp.media.karaoke.data.model.Image

class FragmentImageViewerLauncher(private val fragment: ImageFragment) :
        (Int, ImageView, Image) -> Unit {
    override fun invoke(position: Int, view: ImageView, image: Image) {
        // toList copies the list at tap time, so later changes to items do not reach the open
        // viewer; the value is null when items holds none.
        val images = fragment.viewModel.items.value?.toList()

        val imageLoader = FragmentViewerImageLoader(FragmentPosterLoader(fragment))
        val builder = StfalconImageViewer.Builder(fragment.requireContext(), images, imageLoader)
        builder.withStartPosition(position)
        builder.withTransitionFrom(view)
        builder.allowZooming(false)
        builder.show()
    }
}
