/*
 * Reads the current user by deserializing JSON stored under the "current_user" preference key.
 */
package app.media.playback

import app.storage.prefs.PrefsHolder
import app.util.StringHelper
import mtp.media.karaoke.data.model.User

object UserPrefs {

  fun getCurrentUser(): User? {
    val value = PrefsHolder.preferences.getString("current_user", null)
    return StringHelper.fromJson(value, User::class.java) as User?
  }
}
