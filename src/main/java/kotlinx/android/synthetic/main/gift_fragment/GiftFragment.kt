/*
 * Finds gift_fragment's views through the fragment's root view on every read. requireView throws
 * IllegalStateException while the fragment has no view, and `!!` turns an id missing from the
 * layout into NullPointerException.
 */
package kotlinx.android.synthetic.main.gift_fragment

import mtp.media.karaoke.R

/** The views of layout gift_fragment its users read by id. */

val androidx.fragment.app.Fragment.btnActionSendGift: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.btnActionSendGift)!!

val androidx.fragment.app.Fragment.btnRecharge: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.btnRecharge)!!

val androidx.fragment.app.Fragment.lblExpSendGift: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.lblExpSendGift)!!

/**
 * Typed as the app's CircleRecyclerPageIndicator, so a view of any other class at this id fails
 * the cast on read.
 */
val androidx.fragment.app.Fragment.pagingCenter: mtp.media.karaoke.addon.snaprecycleview.view.indicator.CircleRecyclerPageIndicator
    get() = requireView().findViewById<mtp.media.karaoke.addon.snaprecycleview.view.indicator.CircleRecyclerPageIndicator>(R.id.pagingCenter)!!

/**
 * Shares its name and id with the diamond_fragment and explore_fragment packages; importing two of
 * them into one file is ambiguous.
 */
val androidx.fragment.app.Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!

val androidx.fragment.app.Fragment.spinner: android.widget.Spinner
    get() = requireView().findViewById<android.widget.Spinner>(R.id.spinner)!!

/**
 * Typed as RelativeLayout, so changing that container's class in the layout means changing the
 * type here as well.
 */
val androidx.fragment.app.Fragment.toLevelScreen: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.toLevelScreen)!!
