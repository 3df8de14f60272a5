/*
 * Shows invited users with the item_user_invited layout and no click handling. DiffUtil matches
 * rows by id and refreshes them when User equality differs.
 */
package app.ui.user

import androidx.recyclerview.widget.DiffUtil
import app.databinding.BaseUserBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class UserInvitedAdapter : BaseListAdapter<User, BaseUserBinding>(
    object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User) =
            oldItem.id == newItem.id
        
        override fun areContentsTheSame(oldItem: User, newItem: User) =
            oldItem == newItem
    }
) {
    
    // The layout id serves as the single view type for every row.
    override fun getItemViewType(position: Int) = R.layout.item_user_invited
}
