/*
 * Signs out by removing the stored user and access token, then opens MainActivity with CLEAR_TOP
 * and finishes the holder activity; as a () -> Unit it can be passed as a callback.
 */
package app.session

import android.app.Activity
import android.content.Intent
import app.storage.prefs.PrefsHolder
import mtp.media.karaoke.MainActivity

class LogoutAndRestart(
    private val holder: Activity
) : () -> Unit {
    override fun invoke() {
        PrefsHolder.preferences.edit().remove("current_user").apply()
        PrefsHolder.preferences.edit().remove("access_token").apply()
        holder.startActivity(MainActivity.createIntent(holder, null)
            .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })
        holder.finish()
    }

}
