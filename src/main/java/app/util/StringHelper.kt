package app.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Small text helpers: the JSON values kept in the preferences, durations and labels.
 */
object StringHelper {
    private val gson = Gson()

    /** The object a JSON text holds, or null for null, blank or malformed text. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? =
        if (json.isNullOrBlank()) null else try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            null
        }

    /** Stores value under key at once. */
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on; 75.4 gives "1:15". */
    @JvmStatic
    fun formatDuration(seconds: Float): String {
        val total = seconds.toLong().coerceAtLeast(0)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }

    /** The text of value after prefix, "null" for a null value. */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
