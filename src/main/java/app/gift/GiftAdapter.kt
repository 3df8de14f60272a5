/*
 * Shows gifts as fixed-width grid cells with one selected cell, and reports the chosen gift
 * through the constructor callback. The selected slot lives in selectedPosition: binding marks it,
 * and a click moves it and rebinds the old cell.
 */
package app.gift

import androidx.recyclerview.widget.DiffUtil
import app.databinding.BaseGiftBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Gift

class GiftAdapter(private val itemClickListener: ((Gift) -> Unit) = {}) :
    BaseListAdapter<Gift?, BaseGiftBinding>(object : DiffUtil.ItemCallback<Gift?>() {
      override fun areItemsTheSame(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem == newItem
      }
    }) {
  // Cell width in pixels applied on every bind; it stays 0 until the owner sets it.
  var itemWidth: Int = 0
  var selectedPosition: Int = 0

  override fun onBindViewHolder(holder: BindingViewHolder<BaseGiftBinding>, position: Int) {
    super.onBindViewHolder(holder, position)
    holder.itemView.layoutParams.width = itemWidth

    // Binding the selected slot also fires the callback, so position 0 is reported as soon as it
    // first binds.
    if (position == selectedPosition) {
      holder.itemView.isSelected = true
      itemClickListener(getItem(position)!!)
    } else {
      holder.itemView.isSelected = false
    }
    holder.itemView.setOnClickListener {
      val gift = getItem(position)
      if (gift != null && position != selectedPosition) {
        // Rebinding the previous slot clears its highlight before the new position is stored.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        it.isSelected = true
        itemClickListener(gift)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return R.layout.item_gift
  }

}
