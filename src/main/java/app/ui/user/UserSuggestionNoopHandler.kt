/*
 * A do-nothing (User) -> Unit used as UserSuggestionAdapter's default callbacks. ITEM_NOOP and
 * FOLLOW_NOOP are separate instances.
 */
package app.ui.user

import mtp.media.karaoke.data.model.User

internal class UserSuggestionNoopHandler : (User) -> Unit {
    override fun invoke(user: User) {
    }
    
    companion object {
        val ITEM_NOOP = UserSuggestionNoopHandler()
        val FOLLOW_NOOP = UserSuggestionNoopHandler()
    }
}
