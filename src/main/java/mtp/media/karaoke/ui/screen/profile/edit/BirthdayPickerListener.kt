/*
 * Writes the picked date into the activity's shared calendar, shows it in the activity's display
 * format, and stores it again in a fixed pattern as the birthday value.
 */
package mtp.media.karaoke.ui.screen.profile.edit

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import mtp.media.karaoke.R

class BirthdayPickerListener(val activity: ProfileEditActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.cal.set(Calendar.YEAR, year)
        activity.cal.set(Calendar.MONTH, monthOfYear)
        activity.cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val sdf = SimpleDateFormat(activity.dateFormat, Locale.getDefault())
        activity.findViewById<TextView>(R.id.txtBirthday)!!.text = sdf.format(activity.cal.time)
        // Only date fields were set, so the time in this string is whatever the calendar already
        // held.
        activity.birthday = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(activity.cal.time)
    }
}
