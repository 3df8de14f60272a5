/*
 * Bottom-sheet action that asks the user to confirm a block. The dialog's title and message embed
 * the user's full name, and its confirm button runs BlockUserConfirmAction.
 */
package app.profile.ui

import app.cache.dao.showDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import mtp.media.karaoke.R

class BlockUserDialogAction(
    val owner: ProfileFragment,
    val dialog: BottomSheetDialog
) : () -> Unit {

    override fun invoke() {
        val activity = owner.activity
        if (activity != null) {
            activity.showDialog(
                String.format(owner.getString(R.string.text_block_user), owner.viewModel.user.value?.fullName),
                String.format(owner.getString(R.string.text_message_block), owner.viewModel.user.value?.fullName, owner.viewModel.user.value?.fullName),
                owner.getString(R.string.text_menu_block),
                BlockUserConfirmAction(this),
                owner.getString(R.string.text_skip),
                dismissOnClick = true
            )
        }
        // The sheet closes even when there is no activity and no dialog was shown.
        dialog.dismiss()
    }
}
