/*
 * Loads an Image's image URL into an ImageView with Glide, bound to the hosting ImageActivity so
 * the request follows that activity's lifecycle.
 */
package app.image.viewer

import android.widget.ImageView
import app.glide.GlideApp
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.ui.screen.image.ImageActivity

class ActivityPosterLoader(private val activity: ImageActivity) : (ImageView, Image?) -> Unit {
    override fun invoke(imageView: ImageView, image: Image?) {
        GlideApp.with(activity)
                .load(image?.image ?: "")
                .into(imageView)
    }
}
