/*
 * Runs when blocking is confirmed. It reads the loaded user through the dialog action's fragment,
 * launches a block request for that user's id, and shows a success toast.
 */
package app.profile.ui

import androidx.lifecycle.viewModelScope
import app.cache.dao.showToast
import kotlinx.coroutines.launch
import mtp.media.karaoke.R

class BlockUserConfirmAction(val owner: BlockUserDialogAction) : () -> Unit {

    override fun invoke() {
        val value = owner.owner.viewModel.user.value
        if (value != null) {
            val viewModel = owner.owner.viewModel
            val id = value.id
            // launch returns at once, so the toast below appears before the request finishes.
            viewModel.viewModelScope.launch { blockRequest(viewModel, id, 1) }
            val activity = owner.owner.activity
            if (activity != null) {
                activity.showToast(R.string.message_block_success)
            }
        }
    }
}
