package kotlinx.android.synthetic.main.bottom_sheet_audio_cancel.view

import mtp.media.karaoke.R

/** The views of layout bottom_sheet_audio_cancel its users read by id (on a view inflated from it). */

val android.view.View.continueEditing: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.continueEditing)!!

val android.view.View.optionContinue: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.optionContinue)!!

val android.view.View.optionDelete: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.optionDelete)!!

val android.view.View.optionDraft: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.optionDraft)!!
