/*
 * Shows users in item_user rows and forwards taps to two callbacks: one for the row, one for the
 * follow button. Both default to no-op handlers. Rows are matched by id and refreshed when User
 * equality differs.
 */
package app.ui.user

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseListAdapter
import app.cache.dao.setSingleClick
import app.databinding.UserItemBinding
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserListAdapter(
    val itemClickListener: (User) -> Unit = UserListNoopHandler.ITEM_NOOP,
    val followClickListener: (User) -> Unit = UserListNoopHandler.FOLLOW_NOOP
) : BaseListAdapter<User, ViewDataBinding>(
    object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User) =
            oldItem.id == newItem.id
        
        override fun areContentsTheSame(oldItem: User, newItem: User) =
            oldItem == newItem
    }
) {
    
    // The cast throws unless the row binding is a UserItemBinding. Each listener reads
    // binding.user at tap time, so a recycled row reports its current user and a row without a
    // user ignores the tap.
    override fun bindItem(binding: ViewDataBinding) {
        binding as UserItemBinding
        binding.root.setSingleClick {
            binding.user?.let { itemClickListener.invoke(it) }
        }
        binding.rootView.setSingleClick {
            binding.user?.let { itemClickListener.invoke(it) }
        }
        binding.followButton.setSingleClick {
            binding.user?.let { followClickListener.invoke(it) }
        }
    }
    
    override fun getItemViewType(position: Int) = R.layout.item_user
}
