/*
 * Default selection callback for UserInviteAdapter; it ignores the users.
 */
package app.ui.user

import mtp.media.karaoke.data.model.User

internal object UserInviteNoopHandler : (ArrayList<User>) -> Unit {
    override operator fun invoke(users: ArrayList<User>) {
    
    }
}
