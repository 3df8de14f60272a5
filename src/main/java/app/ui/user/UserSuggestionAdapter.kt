package app.ui.user

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseListAdapter
import app.cache.dao.setSingleClick
import app.databinding.UserItemBinding4
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserSuggestionAdapter(
    val itemClickListener: (User) -> Unit = UserSuggestionNoopHandler.ITEM_NOOP,
    val followClickListener: (User) -> Unit = UserSuggestionNoopHandler.FOLLOW_NOOP
) : BaseListAdapter<User, ViewDataBinding>(
    object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User) =
            oldItem.id == newItem.id
        
        override fun areContentsTheSame(oldItem: User, newItem: User) =
            oldItem == newItem
    }
) {
    
    // The cast expects a UserItemBinding4. binding.mUser is read on tap, not at bind, so a recycled
    // row reports its current user and a row without a user ignores the tap.
    override fun bindItem(binding: ViewDataBinding) {
        binding as UserItemBinding4
        binding.root.setSingleClick {
            binding.mUser?.let { itemClickListener.invoke(it) }
        }
        binding.followButton.setSingleClick {
            binding.mUser?.let { followClickListener.invoke(it) }
        }
    }
    
    // Every position uses the same layout, which also serves as the view type.
    override fun getItemViewType(position: Int) = R.layout.item_user_suggestion
}
