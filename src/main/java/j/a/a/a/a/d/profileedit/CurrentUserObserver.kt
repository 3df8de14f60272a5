package j.a.a.a.a.d.profileedit

import androidx.lifecycle.Observer
import c.n.e.l
import app.util.StringHelper
import i1.b.a.c_2
import app.main.core.helper.common.extensions.view.showToast
import app.state.VisibilityState
import app.storage.prefs.PrefsHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class CurrentUserObserver<T>(val owner: ProfileEditHost) : Observer<T> {
    override fun onChanged(t: T?) {
        (t as User?)?.let {
            val json =  l().a().f(it)
            StringHelper.putString(PrefsHolder.preferences, "current_user", json)
        }
        owner.activity.showToast(R.string.msg_update_success)
        c_2.b().g(VisibilityState(true))
    }
}
