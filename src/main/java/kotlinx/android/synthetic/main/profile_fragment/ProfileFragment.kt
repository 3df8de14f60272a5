/*
 * Extension properties give any Fragment typed access to views of the profile_fragment layout.
 * Each read goes through requireView(), which throws IllegalStateException while the fragment has
 * no view, that is before onCreateView returns or after onDestroyView. It then searches that
 * view's tree by id and asserts the result with !!. Reading them from a callback that runs after
 * onDestroyView therefore throws rather than returning null.
 */
package kotlinx.android.synthetic.main.profile_fragment

import mtp.media.karaoke.R

/** The views of layout profile_fragment its users read by id. */

val androidx.fragment.app.Fragment.actionIconLayout: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.actionIconLayout)!!

val androidx.fragment.app.Fragment.avatar: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.avatar)!!

val androidx.fragment.app.Fragment.btnBackOrAddFriend: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.btnBackOrAddFriend)!!

val androidx.fragment.app.Fragment.btnEditOrFollow: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.btnEditOrFollow)!!

val androidx.fragment.app.Fragment.btnMore: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.btnMore)!!

val androidx.fragment.app.Fragment.btnSetting: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.btnSetting)!!

val androidx.fragment.app.Fragment.btnTask: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnTask)!!

val androidx.fragment.app.Fragment.btnViewFollower: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnViewFollower)!!

val androidx.fragment.app.Fragment.btnViewFollowing: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnViewFollowing)!!

val androidx.fragment.app.Fragment.btnViewGifts: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnViewGifts)!!

val androidx.fragment.app.Fragment.btnViewImage: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnViewImage)!!

val androidx.fragment.app.Fragment.btnWallet: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.btnWallet)!!

/**
 * Declared as a Lottie animation view, so the layout's eq element must be that class for the
 * getter's cast to pass.
 */
val androidx.fragment.app.Fragment.eq: com.airbnb.lottie.LottieAnimationView
    get() = requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eq)!!

/**
 * pages, tabs and toolbarTitle also exist as Activity extensions in song_detail_activity; the
 * receiver type and the import decide which one a call uses.
 */
val androidx.fragment.app.Fragment.pages: androidx.viewpager2.widget.ViewPager2
    get() = requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pages)!!

val androidx.fragment.app.Fragment.profileAppBarLayout: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.profileAppBarLayout)!!

val androidx.fragment.app.Fragment.profileToolbar: androidx.appcompat.widget.Toolbar
    get() = requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.profileToolbar)!!

/**
 * Like every property here, a stored result does not follow view recreation: a reference kept past
 * onDestroyView points at a detached view, while reading the property again finds the new one.
 */
val androidx.fragment.app.Fragment.swipeToRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeToRefreshLayout)!!

val androidx.fragment.app.Fragment.tabs: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!

/**
 * Typed as a plain View, so only View members are reachable without a further cast.
 */
val androidx.fragment.app.Fragment.toolbarLine: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.toolbarLine)!!

val androidx.fragment.app.Fragment.toolbarTitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.toolbarTitle)!!
