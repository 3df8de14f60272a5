/*
 * Extension properties give any Activity typed access to views of the setting_activity layout.
 * Each read is a fresh findViewById on the current content, cast to the declared class and
 * asserted with !!, so it throws when the layout is not set or lacks the id.
 */
package kotlinx.android.synthetic.main.setting_activity

import mtp.media.karaoke.R

/** The views of layout setting_activity its users read by id. */

val android.app.Activity.appBar: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)!!

val android.app.Activity.btnBlocks: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnBlocks)!!

val android.app.Activity.btnLevel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnLevel)!!

val android.app.Activity.btnLogout: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnLogout)!!

/**
 * Same name as the post_activity property but typed TextView, so the import decides the type, and
 * a wrong import fails the cast at run time.
 */
val android.app.Activity.btnPrivacy: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnPrivacy)!!

val android.app.Activity.btnSupport: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnSupport)!!

val android.app.Activity.btnTerms: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnTerms)!!

val android.app.Activity.btnWallet: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnWallet)!!

val android.app.Activity.checkVersion: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.checkVersion)!!

val android.app.Activity.clearCache: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.clearCache)!!

val android.app.Activity.editProfile: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.editProfile)!!

val android.app.Activity.lblCapacity: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.lblCapacity)!!

/**
 * toolbar is declared with the same type in several of these packages; only the import says which
 * layout the caller expects.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
