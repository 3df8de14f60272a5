/*
 * Loads an Image's image URL into an ImageView with Glide, bound to the fragment so the request
 * follows the fragment's lifecycle.
 */
package app.image.viewer

import android.widget.ImageView
import app.glide.GlideApp
import mtp.media.karaoke.data.model.Image

class FragmentPosterLoader(private val fragment: ImageFragment) : (ImageView, Image?) -> Unit {
    override fun invoke(imageView: ImageView, image: Image?) {
        GlideApp.with(fragment).load(image?.image ?: "").into(imageView)
    }
}
