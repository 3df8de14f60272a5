/*
 * Typed lookups of duet_activity's views on an Activity. Each property searches the view tree
 * again on every read, with no caching, and throws NullPointerException when the id is missing,
 * for example before setContentView.
 */
package kotlinx.android.synthetic.main.duet_activity

import mtp.media.karaoke.R

/** The views of layout duet_activity its users read by id. */

val android.app.Activity.appBar: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)!!

val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!

/**
 * Has the same name and id as toolbar in the duet_create_activity package, so importing both into
 * one file is ambiguous.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

val android.app.Activity.toolbarTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.toolbarTitle)!!

val android.app.Activity.viewpager: androidx.viewpager2.widget.ViewPager2
    get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)!!
