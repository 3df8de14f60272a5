/*
 * Looks up duet_create_activity's views on an Activity by id on each read. A missing id fails with
 * NullPointerException, and a view of another class at that id fails the typed return with
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.duet_create_activity

import mtp.media.karaoke.R

/** The views of layout duet_create_activity its users read by id. */

val android.app.Activity.btnDuetA: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnDuetA)!!

val android.app.Activity.btnDuetAB: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnDuetAB)!!

val android.app.Activity.btnDuetB: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnDuetB)!!

val android.app.Activity.btnStart: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnStart)!!

/**
 * Typed as the app's CustomSeekBar, so the layout must declare that class at this id; a plain
 * SeekBar fails the cast.
 */
val android.app.Activity.seekBar: mtp.media.karaoke.addon.seekbar.CustomSeekBar
    get() = findViewById<mtp.media.karaoke.addon.seekbar.CustomSeekBar>(R.id.seekBar)!!

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

/**
 * Each read walks the hierarchy again, so holding on to the returned player view avoids repeated
 * searches.
 */
val android.app.Activity.youTubePlayerView: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
    get() = findViewById<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView>(R.id.youTubePlayerView)!!
