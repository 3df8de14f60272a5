/*
 * Draws coloured bands across the seek bar's track, one for each entry in progressItems, before
 * the base seek bar paints its own track and thumb on top. Each band starts where the previous one
 * ended. Its width is the item's percent of the view width. Changing the list does not trigger a
 * redraw by itself.
 */
package mtp.media.karaoke.addon.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.seekbar.ProgressItem

class CustomSeekBar : AppCompatSeekBar {
    @JvmField
    var progressItems: ArrayList<ProgressItem> = ArrayList()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Synchronized
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public override fun onDraw(c: Canvas) {
        if (progressItems.size > 0) {
            val width = width
            val height = height
            val thumbOffset = thumbOffset
            var lastProgressX = 0
            // Each item fills its percentage of the width; the last one is stretched to the end
            for (i in progressItems.indices) {
                val progressItem = progressItems[i]
                val progressPaint = Paint()
                progressPaint.color = resources.getColor(progressItem.color)
                // Example: percent 25 on a 400 px wide bar gives 100 px. toInt truncates, so the
                // bands can add up to slightly less than the full width.
                val progressItemWidth = (progressItem.percent * width / 100).toInt()
                var progressItemRight: Int = lastProgressX + progressItemWidth
                if (i == progressItems.size - 1 && progressItemRight != width) {
                    progressItemRight = width
                }
                val progressRect = Rect()
                // Each band is inset by half the thumb offset at the top and at the bottom. For
                // example, a height of 40 with a thumbOffset of 8 spans y = 4 to 36.
                progressRect.set(lastProgressX, thumbOffset / 2, progressItemRight, height - thumbOffset / 2)
                c.drawRect(progressRect, progressPaint)
                // The next band starts after the unstretched width, so stretching the last band
                // never moves an earlier one.
                lastProgressX += progressItemWidth
            }
            // The base draw runs after the bands so that the track and thumb are painted over
            // them.
            super.onDraw(c)
        }
    }
}
