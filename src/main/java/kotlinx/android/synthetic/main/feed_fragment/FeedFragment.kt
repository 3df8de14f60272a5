/*
 * Finds feed_fragment's views through requireView on each read. A call before the fragment has a
 * view, or after it is destroyed, throws IllegalStateException, and a missing id throws
 * NullPointerException.
 */
package kotlinx.android.synthetic.main.feed_fragment

import mtp.media.karaoke.R

/** The views of layout feed_fragment its users read by id. */

val androidx.fragment.app.Fragment.app_bar: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar)!!

/**
 * Has the same name and id as eq in the explore_fragment and notification_fragment packages, so
 * these resolve to the same view.
 */
val androidx.fragment.app.Fragment.eq: com.airbnb.lottie.LottieAnimationView
    get() = requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eq)!!

val androidx.fragment.app.Fragment.tabLayout: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!

/**
 * No view is cached, so a read after onDestroyView fails instead of returning the old pager.
 */
val androidx.fragment.app.Fragment.viewpager: androidx.viewpager2.widget.ViewPager2
    get() = requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)!!
