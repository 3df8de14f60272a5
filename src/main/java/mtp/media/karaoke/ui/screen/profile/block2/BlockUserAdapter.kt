/*
 * Shows blocked users in a diffed list where each row carries an unblock button. Binding a row
 * wires that button to an UnblockButtonClick, which reads the row's bound user and passes it to
 * unblockClickListener. When no listener is given, the NoOpListener companion ignores the click.
 */
package mtp.media.karaoke.ui.screen.profile.block2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.UserBlockItemBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

internal class BlockUserAdapter(
    val unblockClickListener: (User) -> Unit = NoOpListener,
) : BaseListAdapter<User, ViewDataBinding>(object : DiffUtil.ItemCallback<User>() {
    /**
     * Rows are matched by id, so a changed user keeps its row and is rebound only when equals
     * reports a difference.
     */
    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
        return oldItem == newItem
    }

}) {

    override fun bindItem(binding: ViewDataBinding) {
        binding as UserBlockItemBinding
        binding.unblockButton.setSingleClick(UnblockButtonClick(binding, this))
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_user_block
    }

    companion object NoOpListener : (User) -> Unit {
        override fun invoke(p1: User) {
        }

    }

}
