/*
 * Turns text into dates and dates and floats into display text; each call builds its own
 * formatter, so nothing is shared between calls.
 */
package app.core.attr.helper.common.utils

import android.text.format.DateUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {

    fun parseDate(text: String, format: String): Date? {
        val inputFormat = SimpleDateFormat(format, Locale.getDefault())
        return try {
            inputFormat.parse(text)
        } catch (e: ParseException) {
            e.printStackTrace()
            // Text that does not match the pattern gives null.
            null
        }
    }

    fun getTimeAgo(date: Date): CharSequence {
        val now = System.currentTimeMillis()
        return DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.SECOND_IN_MILLIS)
    }

    fun formatFloat(value: Float): String {
        val df = DecimalFormat("#.##")
        // CEILING rounds up, so 1.231 gives "1.24"; 2.0 gives "2".
        df.roundingMode = RoundingMode.CEILING
        return df.format(value)
    }
}
