/*
 * Recolors the playing screen's toolbar as the app bar scrolls. Each offset is added to the
 * activity's headerOffset, and work happens only when that sum differs from the stored
 * scrollOffset. The listener then updates footer visibility and derives a collapse fraction from 0
 * to 1, which it stores on the activity for the status bar. It blends the title, toolbar
 * background, divider, back button and equalizer colors by that same fraction.
 */
package app.playing

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.ColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.playing.PlayingActivity

class AppBarOffsetListener(private val activity: PlayingActivity) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Tint attribute for the current collapse state; it starts uncollapsed and is replaced only
     * when the computed tint differs.
     */
    private var toolbarIconTint = R.attr.account_toolbar_icon_tint_uncollapsed

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val totalOffset = activity.headerOffset + offset
        // Skips everything when the combined offset has not moved, so repeated callbacks at the
        // same position recolor nothing.
        if (totalOffset != activity.scrollOffset) {
            activity.scrollOffset = totalOffset
            activity.updateFooterVisibility()
            // A negative sum means scrolling has passed headerOffset; for example, headerOffset
            // 200 and offset -250 give -50, which picks the collapsed tint.
            val tint = if (activity.headerOffset + offset < 0)
                R.attr.account_toolbar_icon_tint_collapsed
            else
                R.attr.account_toolbar_icon_tint_uncollapsed
            if (tint != toolbarIconTint) {
                toolbarIconTint = tint
            }
            // This is the share of headerOffset scrolled: offset -100 with headerOffset 200 gives
            // 0.5. Once scrolling goes past the header, the fraction is clamped to 1 below.
            activity.statusBarFraction = abs(offset).toFloat() / activity.headerOffset
            if (activity.statusBarFraction > 1) {
                activity.statusBarFraction = 1f
            }
            activity.updateStatusBar()
            // ArgbEvaluator blends each channel, so fraction 0 yields the start color and 1 the
            // end; the toolbar background goes from transparent to white.
            val newColor = ArgbEvaluator().evaluate(
                    activity.statusBarFraction,
                    Color.TRANSPARENT,
                    ContextCompat.getColor(activity, com.cgfay.media.R.color.white)
            ) as Int
            var newTitleColor = ArgbEvaluator().evaluate(
                    activity.statusBarFraction,
                    ContextCompat.getColor(activity, R.color.white_light),
                    ContextCompat.getColor(activity, R.color.title_color)
            ) as Int
            // Square-ratio video (videoRatio 1) starts the title from transparent_white instead of
            // white_light, then blends toward the same title color.
            if (activity.isVideo && activity.videoRatio == 1) newTitleColor = ArgbEvaluator().evaluate(
                    activity.statusBarFraction,
                    ContextCompat.getColor(activity, R.color.transparent_white),
                    ContextCompat.getColor(activity, R.color.title_color)
            ) as Int
            val newIconColor = ArgbEvaluator().evaluate(
                    activity.statusBarFraction,
                    ContextCompat.getColor(activity, R.color.white_light),
                    ContextCompat.getColor(activity, R.color.title_color)
            ) as Int
            val newLineColor = ArgbEvaluator().evaluate(
                    activity.statusBarFraction,
                    Color.TRANSPARENT,
                    ContextCompat.getColor(activity, R.color.line)
            ) as Int
            activity.findViewById<TextView>(R.id.toolbarTitle)!!.setTextColor(newTitleColor)
            activity.findViewById<Toolbar>(R.id.playingToolbar)!!.setBackgroundColor(newColor)
            activity.findViewById<View>(R.id.toolbarLine)!!.setBackgroundColor(newLineColor)
            activity.findViewById<ImageView>(R.id.btnBack)!!.setColorFilter(newIconColor)

            // KeyPath("**") matches every layer, so the whole equalizer animation takes the icon
            // color; a new value callback is added on each offset change.
            activity.findViewById<LottieAnimationView>(R.id.eq)!!.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER,
                LottieValueCallback<ColorFilter>(SimpleColorFilter(newIconColor))
            )
        }
    }

}
