/*
 * Global SharedPreferences holder. Reading before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.storage.prefs

import android.content.SharedPreferences

object PrefsHolder
{
    lateinit var preferences: SharedPreferences
}
