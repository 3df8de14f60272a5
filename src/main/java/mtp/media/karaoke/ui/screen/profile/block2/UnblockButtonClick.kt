/*
 * Click handler for a block-list row; it does nothing when the row has no bound user.
 */
package mtp.media.karaoke.ui.screen.profile.block2

import app.databinding.UserBlockItemBinding

internal class UnblockButtonClick(
    private val binding: UserBlockItemBinding,
    private val adapter: BlockUserAdapter
) : () -> Unit {
    override fun invoke() {
        binding.user?.let { adapter.unblockClickListener(it) }
    }

}
