/*
 * Stores each non-null changed value as a User, serialized with Gson, under the "current_user"
 * preference, then shows a success toast and posts VisibilityState(true) on the default EventBus.
 */
package mtp.media.karaoke.ui.screen.profile.edit

import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import app.util.StringHelper
import org.greenrobot.eventbus.EventBus
import app.cache.dao.showToast
import app.state.VisibilityState
import app.storage.prefs.PrefsHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class CurrentUserObserver<T>(val owner: ProfileEditActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as User?)?.let {
            val json =  GsonBuilder().create().toJson(it)
            StringHelper.putString(PrefsHolder.preferences, "current_user", json)
        }
        // The toast and the event run even when the value is null and nothing was stored.
        owner.showToast(R.string.msg_update_success)
        EventBus.getDefault().post(VisibilityState(true))
    }
}
