/*
 * Shows privacy options in a RecyclerView with single selection. The adapter remembers which row
 * is checked. A click moves the check mark to the tapped row, refreshes the previously checked row
 * and reports the chosen Privacy to the listener.
 */
package app.background

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.setSingleClick
import app.databinding.PrivacyBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Privacy

class PrivacyAdapter(private val itemClickListener: (Privacy) -> Unit = {}) :
    BaseListAdapter<Privacy, PrivacyBinding>(object : DiffUtil.ItemCallback<Privacy>() {
        // Item identity uses equality of the whole Privacy, while contents are compared by title
        // alone.
        override fun areItemsTheSame(oldItem: Privacy, newItem: Privacy) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Privacy, newItem: Privacy) = oldItem.title == newItem.title
    }) {
    private var selectedPosition = 0

    override fun bindItem(holder: BindingViewHolder<PrivacyBinding>, position: Int) {
        super.bindItem(holder, position)
        val privacy = currentList[position]
        // Each bind resyncs selectedPosition from the model, so if several items are checked, the
        // last one bound wins.
        if (privacy.isChecked) {
            selectedPosition = position
        }

        holder.binding.root.setSingleClick {
            privacy ?: return@setSingleClick
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setSingleClick
            // Only the previously selected row is redrawn through notifyItemChanged. The tapped
            // row's icon is set directly below instead of being rebound.
            if (currentPosition != selectedPosition) {
                //uncheck the previous selected item
                val prevSelectedPrivacy = currentList[selectedPosition]
                prevSelectedPrivacy.isChecked = false
                notifyItemChanged(selectedPosition)
            }
            //check the selected item
            privacy.isChecked = true
            holder.binding.icon.setBackgroundResource(R.drawable.ic_privacy_option_checked)
            selectedPosition = currentPosition
            itemClickListener(privacy)
        }
    }

    override fun getItemViewType(position: Int) = R.layout.item_privacy
}
