/*
 * Typed accessors for playing_activity's views on an Activity. Every property calls findViewById
 * on each read, so nothing is cached and a view replaced in the tree is seen at once. An id
 * missing from the current content, for example before setContentView, throws NullPointerException
 * through `!!`, and a view of another class at that id throws ClassCastException at the typed
 * return.
 */
package kotlinx.android.synthetic.main.playing_activity

import mtp.media.karaoke.R

/** The views of layout playing_activity its users read by id. */

val android.app.Activity.appBarLayout: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!

/**
 * Declared as an ImageView, so image calls such as setImageResource are reachable; clicks work
 * through setOnClickListener as on any View.
 */
val android.app.Activity.btnBack: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnBack)!!

val android.app.Activity.btnFollow: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnFollow)!!

/**
 * Has a different id from btnFollow, so changing one of these two views leaves the other as it
 * was.
 */
val android.app.Activity.btnFollowDuet: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnFollowDuet)!!

/**
 * A LinearLayout used by id as a tap target; its children are reached only through this view,
 * because no property here names them.
 */
val android.app.Activity.btnGiftViewAll: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnGiftViewAll)!!

/**
 * btnVideoLike is a different id, so there are two separate like views, each found by its own
 * search.
 */
val android.app.Activity.btnLike: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnLike)!!

/**
 * btnMediaPrev, btnMediaPlay and btnMediaNext are three separate lookups, so a handler that reads
 * all three does three tree searches.
 */
val android.app.Activity.btnMediaNext: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnMediaNext)!!

val android.app.Activity.btnMediaPlay: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnMediaPlay)!!

val android.app.Activity.btnMediaPrev: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnMediaPrev)!!

val android.app.Activity.btnSendComment: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnSendComment)!!

/**
 * btnSendGift is a RelativeLayout while btnVideoSendGift is a LinearLayout; switching either
 * container class in the layout needs the matching type here, or the read throws
 * ClassCastException.
 */
val android.app.Activity.btnSendGift: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.btnSendGift)!!

val android.app.Activity.btnShare: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnShare)!!

/**
 * Typed as the material FloatingActionButton, so its own methods are reachable only while the
 * layout declares that exact class.
 */
val android.app.Activity.btnSing: com.google.android.material.floatingactionbutton.FloatingActionButton
    get() = findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.btnSing)!!

val android.app.Activity.btnVideoComment: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnVideoComment)!!

val android.app.Activity.btnVideoDuetJoined: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnVideoDuetJoined)!!

val android.app.Activity.btnVideoFollow: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnVideoFollow)!!

val android.app.Activity.btnVideoLike: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnVideoLike)!!

val android.app.Activity.btnVideoSendGift: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnVideoSendGift)!!

val android.app.Activity.btnVideoShare: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnVideoShare)!!

val android.app.Activity.btnVideoViewProfile: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnVideoViewProfile)!!

val android.app.Activity.btnVideoWriteComment: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnVideoWriteComment)!!

/**
 * btnViewDuetUser and btnViewUser are both ConstraintLayouts; changing either to another layout
 * class breaks its cast.
 */
val android.app.Activity.btnViewDuetUser: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.btnViewDuetUser)!!

val android.app.Activity.btnViewOwnerDuet: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnViewOwnerDuet)!!

val android.app.Activity.btnViewUser: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.btnViewUser)!!

/**
 * Typed as a plain View, so any view class at this id passes the cast, and only View methods are
 * reachable through it.
 */
val android.app.Activity.clickShowHideControl: android.view.View
    get() = findViewById<android.view.View>(R.id.clickShowHideControl)!!

/**
 * Also a plain View, so any view class in the layout satisfies it.
 */
val android.app.Activity.commentDim: android.view.View
    get() = findViewById<android.view.View>(R.id.commentDim)!!

/**
 * findViewById also matches the view the search starts from, so the id is found even when it sits
 * on the top of the content.
 */
val android.app.Activity.container: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.container)!!

val android.app.Activity.controlLayout: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.controlLayout)!!

val android.app.Activity.currTime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.currTime)!!

/**
 * Has the same name and id as eq in the explore, feed and notification packages, but this one
 * takes an Activity receiver, while those go through requireView on a Fragment.
 */
val android.app.Activity.eq: com.airbnb.lottie.LottieAnimationView
    get() = findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.eq)!!

/**
 * A CardView, so card calls such as setting the corner radius need that class to stay in the
 * layout.
 */
val android.app.Activity.footerLayout: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.footerLayout)!!

/**
 * giftAnimationView, giftCount and the three sender views further down each have their own id and
 * are searched separately on every read.
 */
val android.app.Activity.giftAnimationView: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.giftAnimationView)!!

val android.app.Activity.giftCount: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.giftCount)!!

val android.app.Activity.headerLayout: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.headerLayout)!!

val android.app.Activity.iconLikePlaying: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconLikePlaying)!!

/**
 * Typed as the app's KenBurnsView; a plain ImageView at this id would fail the cast.
 */
val android.app.Activity.kenBurnsView: mtp.media.karaoke.addon.kenburn.KenBurnsView
    get() = findViewById<mtp.media.karaoke.addon.kenburn.KenBurnsView>(R.id.kenBurnsView)!!

val android.app.Activity.layoutVideoVertical: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.layoutVideoVertical)!!

/**
 * loadingBar and progressBarVideo are two distinct ProgressBars; showing one does nothing to the
 * other.
 */
val android.app.Activity.loadingBar: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.loadingBar)!!

/**
 * The playing prefix gives these names of their own, so importing them next to the duet packages'
 * tabLayout and toolbar causes no clash.
 */
val android.app.Activity.playingTabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.playingTabLayout)!!

val android.app.Activity.playingToolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.playingToolbar)!!

val android.app.Activity.playingViewPager: androidx.viewpager2.widget.ViewPager2
    get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.playingViewPager)!!

val android.app.Activity.progressBarVideo: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.progressBarVideo)!!

val android.app.Activity.recordingThumbnail: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.recordingThumbnail)!!

/**
 * A RecyclerView with its own id, separate from recycler_view in the fragment packages.
 */
val android.app.Activity.recyclerGift: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerGift)!!

/**
 * A framework SeekBar, unlike the CustomSeekBar in duet_create_activity, so only SeekBar methods
 * are reachable.
 */
val android.app.Activity.seekBarAudio: android.widget.SeekBar
    get() = findViewById<android.widget.SeekBar>(R.id.seekBarAudio)!!

val android.app.Activity.senderAvatar: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.senderAvatar)!!

val android.app.Activity.senderFullName: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.senderFullName)!!

val android.app.Activity.senderGiftImage: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.senderGiftImage)!!

/**
 * Has the same name, receiver type and id as toolbarTitle in the duet_activity package, so
 * importing both into one file is ambiguous.
 */
val android.app.Activity.toolbarTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!

/**
 * currTime and totalTime are separate TextViews; each is updated through its own lookup.
 */
val android.app.Activity.totalTime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.totalTime)!!

val android.app.Activity.userLayout: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.userLayout)!!

val android.app.Activity.videoAvatar: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.videoAvatar)!!

val android.app.Activity.videoRecordingName: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.videoRecordingName)!!

/**
 * Typed as the ExoMedia VideoView, so the layout must use that exact class at this id.
 */
val android.app.Activity.videoView: com.devbrackets.android.exomedia.ui.widget.VideoView
    get() = findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(R.id.videoView)!!

/**
 * Returns the EditText itself, so its text is whatever it holds at the moment of the read.
 */
val android.app.Activity.writeComment: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.writeComment)!!
