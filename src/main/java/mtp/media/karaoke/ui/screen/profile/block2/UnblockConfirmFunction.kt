/*
 * Asks for confirmation before unblocking. It builds a dialog whose title and message put the
 * user's full name into string resources. UnblockUserAction runs for that user only when the
 * positive button is pressed.
 */
package mtp.media.karaoke.ui.screen.profile.block2

import app.cache.dao.showDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.block.BlockActivity

internal class UnblockConfirmFunction(private val activity: BlockActivity) : (User) -> Unit {
    override fun invoke(user: User) {
        with(activity) {
            activity.showDialog(
                title= activity.getString(R.string.text_unblock_user).format(user.fullName),
                message= activity.getString(R.string.text_message_unblock).format(user.fullName),
                textPositive= activity.getString(R.string.text_unblock),
                textNegative= activity.getString(R.string.text_skip),
                positiveListener = UnblockUserAction(activity, user)
            )
        }
    }

}
