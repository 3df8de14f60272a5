package kotlinx.android.synthetic.main.bottom_sheet_block_menu.view

import mtp.media.karaoke.R

/** The views of layout bottom_sheet_block_menu its users read by id (on a view inflated from it). */

val android.view.View.menuBlock: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.menuBlock)!!

val android.view.View.menuReport: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.menuReport)!!
