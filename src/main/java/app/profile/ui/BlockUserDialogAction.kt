package app.profile.ui

import app.cache.dao.showDialog
import mtp.media.karaoke.R

class BlockUserDialogAction(
    val owner: ProfileFragment.onCreateDialog,
    val dialog: c.n.b.e.i.d
) : () -> Unit {

    /**
     * The user's fullName fills the title once and the message twice. Confirming runs
     * BlockUserConfirmAction.
     */
    override fun invoke() {
        val activity = owner.fragment.activity
        if (activity != null) {
            activity.showDialog(
                String.format(owner.fragment.getString(R.string.text_block_user), owner.fragment.viewModel.user.value?.fullName),
                String.format(owner.fragment.getString(R.string.text_message_block), owner.fragment.viewModel.user.value?.fullName, owner.fragment.viewModel.user.value?.fullName),
                owner.fragment.getString(R.string.text_menu_block),
                BlockUserConfirmAction(this),
                owner.fragment.getString(R.string.text_skip),
                cancelable = true
            )
        }
        // The menu dialog is dismissed even when no activity is attached and no confirmation
        // appears.
        dialog.dismiss()
    }
}
