/*
 * Adapts a plain (ImageView, Image?) callback to the viewer library's ImageLoader, so each viewer
 * page's loading is delegated to that callback.
 */
package app.image.viewer

import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader
import mtp.media.karaoke.data.model.Image

class FragmentViewerImageLoader(private val callback: (ImageView, Image?) -> Unit) :
        ImageLoader<Image> {
    override fun loadImage(imageView: ImageView, image: Image?) {
        callback(imageView, image)
    }
}
