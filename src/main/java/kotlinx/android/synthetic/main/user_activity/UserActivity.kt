/*
 * Extension properties give any Activity typed, non-null access to the user_activity views by
 * findViewById on each read; statusView has the same class as the recording_ranking_fragment
 * Fragment property.
 */
package kotlinx.android.synthetic.main.user_activity

import mtp.media.karaoke.R

/** The views of layout user_activity its users read by id. */

val android.app.Activity.appBar: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)!!

val android.app.Activity.statusView: mtp.media.karaoke.ui.widgets.BackgroundMessageView
    get() = findViewById<mtp.media.karaoke.ui.widgets.BackgroundMessageView>(R.id.statusView)!!

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
