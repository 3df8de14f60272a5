package mtp.media.karaoke.util

import android.text.style.ClickableSpan
import android.view.View
import app.util.LinkUtils

/** A link inside a text: tapping it opens url in the app that handles it. */
class LinkSpan(val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        LinkUtils.openUrl(url, widget.context)
    }
}
