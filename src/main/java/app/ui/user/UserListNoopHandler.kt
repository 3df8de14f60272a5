/*
 * A do-nothing (User) -> Unit used as UserListAdapter's default callbacks. ITEM_NOOP and
 * FOLLOW_NOOP are separate instances.
 */
package app.ui.user

import mtp.media.karaoke.data.model.User

internal class UserListNoopHandler : (User) -> Unit {
    override operator fun invoke(user: User) {
    }
    
    companion object {
        val ITEM_NOOP = UserListNoopHandler()
        val FOLLOW_NOOP = UserListNoopHandler()
    }
}
