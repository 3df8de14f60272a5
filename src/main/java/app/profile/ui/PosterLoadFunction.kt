/*
 * Loads a URL into an ImageView as a drawable, using the request manager obtained for the profile
 * fragment.
 */
package app.profile.ui

import android.widget.ImageView
import app.cache.dao.getImageRequestManager

class PosterLoadFunction(private val fragment: ProfileFragment) : (ImageView, String?) -> Unit {

    override fun invoke(view: ImageView, url: String?) {
        val request = getImageRequestManager(fragment).asDrawable()
        request.load(url)
        request.into(view)
    }
}
