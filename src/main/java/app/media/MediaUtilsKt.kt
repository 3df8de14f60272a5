/*
 * Helpers for media playback screens: detecting a television device, showing millisecond durations
 * as clock text, and loading a drawable tinted with a color state list.
 */
package app.media

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

val Context.isDeviceTV: Boolean
    get() = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

/**
 * Negative values give a placeholder, and hours wrap after a day, so 3725000 ms gives 1:02:05 and
 * 90000000 ms gives 1:00:00.
 */
fun Long.formatDuration(): String = if (this < 0) {
    "--:--"
} else {
    val sec = this % 60000 / 1000
    val min = this % 3600000 / 60000
    val hour = this % 86400000 / 3600000
    if (hour > 0) {
        String.format("%d:%02d:%02d", hour, min, sec)
    } else {
        String.format("%02d:%02d", min, sec)
    }
}

@Suppress("DEPRECATION")
@SuppressLint("NewApi")
fun Context.tintListCompat(
        drawableId: Int, colorId: Int
): Drawable {
    // mutate() keeps the tint from spreading to other drawables loaded from the same resource.
    val drawable = resources.getDrawable(drawableId, theme)!!.mutate()
    val tintList =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColorStateList(colorId, theme)
        } else {
            AppCompatResources.getColorStateList(this, colorId)
        }
    return DrawableCompat.wrap(drawable).also { it.setTintList(tintList) }
}
