package mtp.media.karaoke.ui.screen.profile.block2

import app.cache.dao.showDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.block.BlockActivityHolder

internal class UnblockConfirmFunction(private val activityHolder: BlockActivityHolder) : (User) -> Unit {
    override fun invoke(user: User) {
        with(activityHolder) {
            // Nothing is unblocked until the positive button runs UnblockUserAction. The title and
            // message both fill the user's full name into their string resources.
            showDialog(
                context= activity,title= activity.getString(R.string.text_unblock_user).format(user.fullName),
                goneNegative= true, message= activity.getString(R.string.text_message_unblock).format(user.fullName),
                positive= activity.getString(R.string.text_unblock),
                negative= activity.getString(R.string.text_skip),
                positiveAction = UnblockUserAction(activity, user)
            )
        }
    }

}
