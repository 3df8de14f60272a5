/*
 * Extension properties give any Activity typed, non-null access to views of the
 * song_detail_activity layout through findViewById on each read, and they throw if the content
 * lacks an id or holds another class.
 */
package kotlinx.android.synthetic.main.song_detail_activity

import mtp.media.karaoke.R

/** The views of layout song_detail_activity its users read by id. */

val android.app.Activity.btnBack: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.btnBack)!!

val android.app.Activity.btnSing: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnSing)!!

/**
 * These Activity versions of pages and tabs search the activity's content, unlike the
 * profile_fragment ones that search a fragment's view.
 */
val android.app.Activity.pages: androidx.viewpager2.widget.ViewPager2
    get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pages)!!

val android.app.Activity.songDetailLayout: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.songDetailLayout)!!

val android.app.Activity.tabs: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

val android.app.Activity.toolbarTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!
