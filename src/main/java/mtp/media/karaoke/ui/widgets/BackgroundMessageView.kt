package mtp.media.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import mtp.media.karaoke.R

/**
 * The message a list shows in its place when it is empty: an icon over a line of text.
 */
class BackgroundMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val size = (96 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(size, size))
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.sub_title_color))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the icon and the text and makes the view visible; a non-null action runs when the
     * message is tapped.
     */
    fun showMessage(drawableRes: Int, messageRes: Int, action: OnClickListener?) {
        imageView.setImageResource(drawableRes)
        textView.setText(messageRes)
        setOnClickListener(action)
        isClickable = action != null
        visibility = VISIBLE
    }
}
