/*
 * Passes each ImageLoader call from the image viewer straight to a plain (ImageView, String?)
 * function.
 */
package app.profile.ui

import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader

class PosterImageLoaderAdapter(val function: (ImageView, String?) -> Unit) : ImageLoader<String> {

    override fun loadImage(view: ImageView, image: String?) {
        function(view, image)
    }
}
