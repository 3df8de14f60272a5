package app.profile.ui

import android.widget.ImageView

/**
 * Forwards each image callback to function, keeping view and image as given.
 */
class PosterImageLoaderAdapter(val function: (ImageView, String?) -> Unit) : c.o.a.d.a<String> {

    override fun a(view: ImageView, image: String?) {
        function(view, image)
    }
}
