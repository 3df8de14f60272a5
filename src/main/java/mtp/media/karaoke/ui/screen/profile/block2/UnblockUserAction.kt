/*
 * Carries out a confirmed unblock. It launches blockRequest in the profile view model's scope with
 * the user's id and the value 2, then shows a success toast. It then removes the user from the
 * current items and submits that list.
 */
package mtp.media.karaoke.ui.screen.profile.block2

import androidx.lifecycle.viewModelScope
import app.cache.dao.showToast
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import app.profile.ui.blockRequest
import mtp.media.karaoke.ui.screen.profile.block.BlockActivity

internal class UnblockUserAction( private val activity: BlockActivity,
    private val user: User) : () -> Unit {


    override fun invoke() {
        with(activity) {
            // The launch returns at once, so the toast and list update run without waiting for the
            // request to finish.
            profileViewModel.viewModelScope.launch { blockRequest(profileViewModel, this@UnblockUserAction.user.id, 2) }
            activity.showToast(R.string.message_unblock_success,)
            (createAdapter() as BlockUserAdapter).submitList(viewModel.items.value?.apply {
                remove(
                    this@UnblockUserAction.user
                )
            })
        }
    }
}
