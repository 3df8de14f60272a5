/*
 * Store implementation constructed from SharedPreferences and a Gson instance.
 */
package app.storage.prefs

import android.content.SharedPreferences

import com.google.gson.Gson

class PrefsStore(
    sharedPreferences: SharedPreferences,
    gson: Gson
) : Store
{
    companion object
    {
    }
}
