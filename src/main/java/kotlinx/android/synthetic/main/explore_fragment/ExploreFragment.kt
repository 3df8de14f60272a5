/*
 * Finds explore_fragment's views through the fragment's root view. requireView throws
 * IllegalStateException before onCreateView has returned a view or after onDestroyView, and a
 * missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.explore_fragment

import mtp.media.karaoke.R

/** The views of layout explore_fragment its users read by id. */

val androidx.fragment.app.Fragment.appBar: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)!!

val androidx.fragment.app.Fragment.eq: com.airbnb.lottie.LottieAnimationView
    get() = requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eq)!!

/**
 * Uses the same R.id.recycler_view as the diamond_fragment and gift_fragment packages, so on any
 * fragment they all find the same view.
 */
val androidx.fragment.app.Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!

val androidx.fragment.app.Fragment.refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout)!!
