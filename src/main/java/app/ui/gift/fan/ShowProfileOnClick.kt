/*
 * Opens the profile of a present's sender unless the sender is the signed-in user, who is read as
 * JSON from preferences under current_user.
 */
package app.ui.gift.fan

import app.storage.prefs.PrefsHolder
import app.ui.base.BaseActivity
import com.google.gson.Gson
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.ProfileActivity

class ShowProfileOnClick(private val owner: BaseActivity<*, *>) : (Present) -> Unit {
  override fun invoke(present: Present) {
    val userId = present.userId
    val currentUserJson = PrefsHolder.preferences
      .getString("current_user", null)
    // Gson returns null for a null string, so with no stored user the profile still opens.
    val localUser = Gson().fromJson(currentUserJson, User::class.java) as User?
    // Only open the profile of someone other than the signed-in user
    if (localUser == null || userId != localUser.id) {
      owner.startActivityWithAnimation(
        ProfileActivity.createIntent(owner, present.userId)
      )
    }
  }
}
