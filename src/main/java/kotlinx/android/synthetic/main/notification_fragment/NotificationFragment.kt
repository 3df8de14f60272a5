/*
 * Finds notification_fragment's views through requireView on each read. It fails with
 * IllegalStateException while the fragment has no view and with NullPointerException for a missing
 * id.
 */
package kotlinx.android.synthetic.main.notification_fragment

import mtp.media.karaoke.R

/** The views of layout notification_fragment its users read by id. */

val androidx.fragment.app.Fragment.appBar: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)!!

val androidx.fragment.app.Fragment.eq: com.airbnb.lottie.LottieAnimationView
    get() = requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eq)!!

/**
 * Has the same id as statusView in the duet_invite_fragment and image_fragment packages, so these
 * find the same view on any fragment.
 */
val androidx.fragment.app.Fragment.statusView: mtp.media.karaoke.ui.widgets.BackgroundMessageView
    get() = requireView().findViewById<mtp.media.karaoke.ui.widgets.BackgroundMessageView>(R.id.statusView)!!
