package app.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A centred popup: an icon, a title, the caller's own view and one button that closes it. type is
 * the popup kind the callers pass (both the wallet and the task screen pass 4).
 */
class PopupDialog(context: Context, val type: Int) : Dialog(context) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val content = FrameLayout(context)
    private val button = Button(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        root.addView(icon)
        title.gravity = Gravity.CENTER
        root.addView(title)
        root.addView(content)
        root.addView(button)
        button.setOnClickListener { dismiss() }
        setContentView(root)
    }

    fun setTitleText(text: CharSequence?) {
        title.text = text
    }

    fun setIconDrawable(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setPositiveButtonText(text: CharSequence?) {
        button.text = text
    }

    fun setCustomView(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    fun setPositiveButtonBackground(drawable: Drawable?) {
        button.background = drawable
    }
}
