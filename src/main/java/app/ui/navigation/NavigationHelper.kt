package app.ui.navigation

import android.app.Activity
import java.lang.ref.WeakReference
import mtp.media.karaoke.R

/**
 * Back navigation of the screen in front: the resumed activity registers itself as current, and
 * the calls below act on it. With no screen in front they do nothing.
 */
object NavigationHelper {

    private var currentRef: WeakReference<Activity>? = null

    var current: Activity?
        get() = currentRef?.get()
        set(value) {
            currentRef = value?.let { WeakReference(it) }
        }

    /** Up pressed: the screen goes back as with the back key. */
    @JvmStatic
    fun goBack() {
        current?.onBackPressed()
    }

    @JvmStatic
    fun navigateBack() = goBack()

    @JvmStatic
    fun onHomeSelected() = goBack()

    /** Closes the screen in front without the back-key handling. */
    @JvmStatic
    fun clear() {
        current?.finish()
    }

    /** Leaves the app from its last screen. */
    @JvmStatic
    fun closeApp() {
        current?.finishAffinity()
    }

    /** Plays the closing transition of a screen that has just called finish(). */
    @JvmStatic
    fun onScreenClosed() {
        current?.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }
}
