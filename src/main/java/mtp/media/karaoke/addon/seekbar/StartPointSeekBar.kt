/*
 * A custom View draws a track, a filled span between the clamped start point and the thumb, and
 * the thumb itself. It maps touches across its width to a value, which it clamps, stores and
 * reports to one listener with a fromUser flag. Programmatic sets through progress and drags both
 * go through setValue, and onDraw maps the stored value back to x with valueToX.
 */
package mtp.media.karaoke.addon.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A seek bar over [minValue, maxValue] whose filled part runs from the start point 0 to the
 * thumb, so negative and positive values grow to either side of the middle.
 */
class StartPointSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSeekBarChangeListener {
        fun onValueChanged(pSeekBar: StartPointSeekBar, posDouble: Double, fromUser: Boolean)
    }

    var minValue = -100.0
        set(value) {
            field = value
            invalidate()
        }

    var maxValue = 100.0
        set(value) {
            field = value
            invalidate()
        }

    private var value = 0.0
    private var listener: OnSeekBarChangeListener? = null

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE9, 0x1E, 0x63) }
    private val thumbRadius = 10 * density

    /** The value rounded to a whole number; setting it moves the thumb and tells the listener. */
    var progress: Int
        get() = value.roundToInt()
        set(progress) = setValue(progress.toDouble(), false)

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Clamps, redraws and calls the listener on every call, even when the clamped value did not
     * change.
     */
    private fun setValue(newValue: Double, fromUser: Boolean) {
        value = newValue.coerceIn(minValue, maxValue)
        invalidate()
        listener?.onValueChanged(this, value, fromUser)
    }

    private fun valueToX(v: Double): Float {
        // A zero or negative span falls back to 1.0 to avoid dividing by zero. Example at density
        // 1 and width 220: thumbRadius 10, usable 200; with range -100..100, v = 50 gives 10 + 150
        // / 200 * 200 = 160.
        val span = (maxValue - minValue).takeIf { it > 0 } ?: 1.0
        val usable = width - 2 * thumbRadius
        return (thumbRadius + (v - minValue) / span * usable).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((2 * thumbRadius + 8 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height / 2f
        val half = 2 * density
        canvas.drawRect(thumbRadius, cy - half, width - thumbRadius, cy + half, trackPaint)
        // The start point is 0 clamped into the range, so for a range of 10..50 the fill starts at
        // the left end.
        val start = valueToX(0.0.coerceIn(minValue, maxValue))
        val thumb = valueToX(value)
        canvas.drawRect(minOf(start, thumb), cy - half, maxOf(start, thumb), cy + half, rangePaint)
        canvas.drawCircle(thumb, cy, thumbRadius, rangePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A view no wider than the thumb consumes the touch without changing the value.
                val usable = (width - 2 * thumbRadius).takeIf { it > 0 } ?: return true
                // Example: at width 220 with thumbRadius 10, a touch at x 110 gives fraction 0.5
                // and value -100 + 0.5 * 200 = 0.
                val fraction = ((event.x - thumbRadius) / usable).coerceIn(0f, 1f)
                setValue(minValue + fraction * (maxValue - minValue), true)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Passes the finished touch on as a click, so click listeners and accessibility
                // services see it.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
