package app.profile.ui

import androidx.lifecycle.viewModelScope
import app.cache.dao.showToast
import kotlinx.coroutines.launch
import mtp.media.karaoke.R

/**
 * Confirm step of the block dialog. It does nothing if no user is loaded.
 */
class BlockUserConfirmAction(val owner: BlockUserDialogAction) : () -> Unit {

    override fun invoke() {
        val value = owner.owner.fragment.viewModel.user.value
        if (value != null) {
            val viewModel = owner.owner.fragment.viewModel
            val id = value.id
            // The block runs asynchronously. The success toast below does not wait for its result.
            viewModel.viewModelScope.launch { viewModel.blockUserCoroutine(id, 1) }
            val activity = owner.owner.fragment.activity
            if (activity != null) {
                activity.showToast(R.string.message_block_success)
            }
        }
    }
}
