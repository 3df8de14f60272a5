/*
 * Lists users for inviting, toggling each row between the checked and unchecked privacy-option
 * backgrounds when tapped. The current choice is kept in the shared selectedUsers list. After each
 * toggle the whole list is passed to the usersSelected callback.
 */
package app.ui.user

import app.databinding.UserItemBinding2
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import androidx.recyclerview.widget.DiffUtil
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserInviteAdapter(
    private val usersSelected: (ArrayList<User>) -> Unit = UserInviteNoopHandler
) : BaseListAdapter<User, UserItemBinding2>(
    object : DiffUtil.ItemCallback<User>() {
        /**
         * Rows are the same item when ids match; contents are refreshed when User equality fails.
         */
        override fun areItemsTheSame(oldItem: User, newItem: User) =
            oldItem.id == newItem.id
        
        override fun areContentsTheSame(oldItem: User, newItem: User) =
            oldItem == newItem
    }
) {
    
    // The fragment may replace this list from outside. Lookups and removals rely on User equality,
    // not on identity.
    public var selectedUsers: ArrayList<User> = ArrayList()
    
    override fun onBindViewHolder(holder: BindingViewHolder<UserItemBinding2>, position: Int) {
        super.onBindViewHolder(holder, position)
        val user = getItem(position)
        // Recycled rows are rebound, so the background is set on every bind to match the selection
        // rather than a previous row's state.
        if (selectedUsers.contains(user)) {
            holder.binding.avatarView
                .setBackgroundResource(R.drawable.ic_privacy_option_checked)
        } else {
            holder.binding.avatarView
                .setBackgroundResource(R.drawable.ic_privacy_option)
        }
        // The click toggles membership and redraws the background at once. The callback then
        // receives the same list instance, not a copy.
        holder.binding.rootLayout.setOnClickListener {
            if (selectedUsers.contains(user)) {
                holder.binding.avatarView
                    .setBackgroundResource(R.drawable.ic_privacy_option)
                
                selectedUsers.remove(user)
            } else {
                holder.binding.avatarView
                    .setBackgroundResource(R.drawable.ic_privacy_option_checked)
                
                selectedUsers.add(user)
            }
            usersSelected.invoke(selectedUsers)
        }
    }
    
    // The layout id doubles as the view type, so all rows share one type.
    override fun getItemViewType(position: Int) = R.layout.item_user_invite
}
