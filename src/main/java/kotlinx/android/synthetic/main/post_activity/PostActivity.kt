/*
 * Extension properties give any Activity typed access to views of the post_activity layout. Each
 * read calls findViewById on the activity's current content, casts the result to the declared
 * class and asserts it with !!. Reading one before setContentView, or in an activity whose layout
 * lacks the id, throws NullPointerException, and a view of another class throws
 * ClassCastException. Nothing is cached, so each read searches the view tree again.
 */
package kotlinx.android.synthetic.main.post_activity

import mtp.media.karaoke.R

/** The views of layout post_activity its users read by id. */

val android.app.Activity.btnInviteFriendDuet: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.btnInviteFriendDuet)!!

val android.app.Activity.btnPost: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnPost)!!

/**
 * A LinearLayout here but a TextView under the same name in setting_activity; the imported package
 * decides which property a call resolves to.
 */
val android.app.Activity.btnPrivacy: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.btnPrivacy)!!

val android.app.Activity.iconPrivacy: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconPrivacy)!!

val android.app.Activity.layoutPosting: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.layoutPosting)!!

val android.app.Activity.message: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.message)!!

val android.app.Activity.recyclerUsers: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerUsers)!!

val android.app.Activity.thumbnail: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.thumbnail)!!

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

val android.app.Activity.txtDuration: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.txtDuration)!!

val android.app.Activity.txtPrivacy: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.txtPrivacy)!!
