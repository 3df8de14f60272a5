/*
 * Looks up the views of an inflated layout_popup_diamond_coin_exp by calling findViewById on the
 * receiver View, which searches that view and its descendants. Each read searches again, and a
 * missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.layout_popup_diamond_coin_exp.view

import mtp.media.karaoke.R

/** The views of layout layout_popup_diamond_coin_exp its users read by id (on a view inflated from it). */

val android.view.View.coins: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.coins)!!

val android.view.View.diamonds: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.diamonds)!!

val android.view.View.exp: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.exp)!!

val android.view.View.iconCoin: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconCoin)!!

val android.view.View.iconDiamond: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconDiamond)!!

val android.view.View.iconExp: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconExp)!!

/**
 * Like the other properties here, this works on any View, so calling it on a view whose tree lacks
 * this id throws instead of returning null.
 */
val android.view.View.message: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.message)!!
