package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.callback.IndexListener
import mtp.media.karaoke.data.model.User

/**
 * The "@name" mention at the start of a reply: a tap hands the quoted user's id to the listener,
 * which opens that profile. The mention keeps the text colour, bold and without underline.
 */
class CommentLinkSpan(private val listener: IndexListener, private val user: User) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener.onIndexSelected(user.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}
