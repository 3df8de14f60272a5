/*
 * Fades the song detail toolbar in as the app bar collapses. On each offset change it derives a
 * scroll fraction from the activity's maxScrollOffset and writes the fraction and the offset back
 * onto the activity. It then has the activity refresh its status bar and blends the toolbar colors
 * by that fraction. The background, title and divider fade in from transparent, while the back and
 * search icons shift from white_light to title_color. All of this state lives on the activity, so
 * the listener itself keeps only the last chosen tint attribute.
 */
package app.ui.songdetail

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity

/**
 * 工具栏渐变
 */
class SongDetailOffsetListener(
    private val activity: SongDetailActivity
) : AppBarLayout.OnOffsetChangedListener {
    
    /**
     * Attribute id of the icon tint last chosen in onOffsetChanged; it starts at the uncollapsed
     * value and changes only when the choice flips.
     */
    @AttrRes
    private var currentToolbarTint = R.attr.account_toolbar_icon_tint_uncollapsed
    
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxOffset = activity.maxScrollOffset
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses. With max
        // 300 and verticalOffset -120, offset is 180, and it is below 0 only if the bar scrolls
        // past maxScrollOffset.
        val offset = maxOffset + verticalOffset
        @AttrRes val toolbarTint =
            if (offset < 0)
                R.attr.account_toolbar_icon_tint_collapsed
            else
                R.attr.account_toolbar_icon_tint_uncollapsed
        if (toolbarTint != currentToolbarTint) {
            currentToolbarTint = toolbarTint
        }
        
        // The fraction is the scrolled distance over the maximum, so -120 of 300 gives 0.4. It is
        // clamped to 1 when the scroll goes past the maximum, so the colors never extrapolate.
        activity.scrollFraction = (abs(verticalOffset).toFloat() / maxOffset.toFloat())
        if (activity.scrollFraction > 1) {
            activity.scrollFraction = 1f
        }
        // Both scrollFraction and scrollOffset are set before updateStatusBar, so that call sees
        // the values for this frame.
        activity.scrollOffset = maxOffset + verticalOffset
        activity.updateStatusBar()
        
        val colorTo = Color.TRANSPARENT
        val bgColorTo = ContextCompat.getColor(activity, com.cgfay.media.R.color.white)
        val titleColorTo = ContextCompat.getColor(activity, R.color.title_color)
        val btnColorFrom = ContextCompat.getColor(activity, R.color.white_light)
        val btnColorTo = ContextCompat.getColor(activity, R.color.title_color)
        val lineColorTo = ContextCompat.getColor(activity, R.color.line)
        // ArgbEvaluator interpolates each channel, alpha included. At fraction 0 it returns the
        // start color (transparent), at 1 the end color, and at 0.4 a value 40% of the way across.
        val colorEvaluator = ArgbEvaluator()
        val animBgColor = colorEvaluator.evaluate(
            activity.scrollFraction, colorTo, bgColorTo
        ) as Int
        val animTitleColor = colorEvaluator.evaluate(
            activity.scrollFraction, colorTo, titleColorTo
        ) as Int
        val animBtnTint = colorEvaluator.evaluate(
            activity.scrollFraction, btnColorFrom, btnColorTo
        ) as Int
        val animLineColor = colorEvaluator.evaluate(
            activity.scrollFraction, colorTo, lineColorTo
        ) as Int
        // Each lookup uses !!, so if the activity's layout lacks any of these ids this throws a
        // NullPointerException on the first scroll.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundColor(animBgColor)
        activity.findViewById<TextView>(R.id.toolbarTitle)!!.setTextColor(animTitleColor)
        activity.findViewById<View>(R.id.toolbarLine)!!.setBackgroundColor(animLineColor)
        activity.findViewById<ImageView>(R.id.btnBack)!!.setColorFilter(animBtnTint)
        activity.findViewById<ImageView>(R.id.btnSearch)!!.setColorFilter(animBtnTint)
    }
}
