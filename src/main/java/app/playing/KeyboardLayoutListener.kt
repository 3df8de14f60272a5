/*
 * Detects the soft keyboard on each layout pass of the playing screen, taking the gap between the
 * container height and the visible frame's bottom as the keyboard height. Above 15% of the
 * container, the comment footer and dim overlay are lifted by that height, and the send button
 * replaces the social actions. Otherwise the footer drops back, and focus leaves the comment
 * input.
 */
package app.playing

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.cache.dao.remove
import app.cache.dao.setMarginBottom
import app.cache.dao.visible
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

/**
 * Listen keyboard is showed or not
 */
class KeyboardLayoutListener(private val activity: PlayingActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        activity.findViewById<View>(R.id.footerLayout)!!.getWindowVisibleDisplayFrame(r)
        // For example, a 2000 px container with the visible bottom at 1200 gives 800, above the
        // 300 px threshold, so the keyboard counts as shown.
        val keyboardHeight = activity.findViewById<CoordinatorLayout>(com.cgfay.media.R.id.container)!!.height - r.bottom
        if (keyboardHeight > activity.findViewById<CoordinatorLayout>(com.cgfay.media.R.id.container)!!.height * 0.15) {
            val params = activity.findViewById<View>(R.id.footerLayout)!!.layoutParams as? ViewGroup.MarginLayoutParams
            val currentMargin = params?.bottomMargin ?: 0
            // Margins change only when the height differs from the footer's current bottom margin;
            // a footer without margin layout params counts as 0.
            if (currentMargin != keyboardHeight) {
                activity.findViewById<View>(R.id.footerLayout)!!.setMarginBottom(keyboardHeight)
                activity.findViewById<View>(R.id.commentDim)!!.setMarginBottom(keyboardHeight)
            }
            activity.findViewById<View>(R.id.commentDim)!!.visible(true)
            activity.findViewById<View>(R.id.actionSocial)!!.remove()
            activity.findViewById<View>(R.id.btnSendComment)!!.visible(true)
        } else {
            val params = activity.findViewById<View>(R.id.footerLayout)!!.layoutParams as? ViewGroup.MarginLayoutParams
            val currentMargin = params?.bottomMargin ?: 0
            // Restores the views only while a bottom margin remains, so later layout passes with
            // the keyboard hidden leave them untouched.
            if (currentMargin > 0) {
                activity.findViewById<View>(R.id.footerLayout)!!.setMarginBottom(0)
                activity.findViewById<View>(R.id.commentDim)!!.remove()
                activity.findViewById<View>(R.id.actionSocial)!!.visible(true)
                activity.findViewById<View>(R.id.btnSendComment)!!.remove()
                activity.findViewById<EditText>(R.id.writeComment)!!.clearFocus()
            }
        }
    }
}
