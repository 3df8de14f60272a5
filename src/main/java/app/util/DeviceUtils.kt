package app.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.UUID

class DeviceUtils {
    companion object DeviceInfo {
        private var language: String = Locale.getDefault().language
        private var region: String = Locale.getDefault().country

        /** Reads the device's current language and region again. */
        fun init() {
            language = Locale.getDefault().language
            region = Locale.getDefault().country
        }

        /** The device's Android id, or an id made once and kept in the app's files when it has none. */
        fun getUniqueId(context: Context): String {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }
            val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
            return prefs.getString("unique_id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("unique_id", it).apply()
            }
        }

        fun getOsVersion(): String = Build.VERSION.RELEASE

        fun getLanguage(): String = language

        fun getRegion(): String = region
    }
}
