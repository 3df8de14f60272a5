/*
 * List adapter that shows presents as square cells, whose side length the caller sets. Clicks go
 * through PresentClickHandler to a callback passed in, which by default does nothing. Items count
 * as the same present when their ids match, and as unchanged when they are equal.
 */
package app.gift.present

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.GiftItemBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Present

class PresentAdapter(
    val itemClickListener: (Present) -> Unit = DefaultItemClick,
) : BaseListAdapter<Present, ViewDataBinding>(PresentDiffCallback) {

    /**
     * Cell side length, set as both width and height on every bind; it stays 0 until a caller sets
     * it.
     */
    var itemWidth = 0

    private object DefaultItemClick : (Present) -> Unit {
        override fun invoke(p1: Present) {
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_gift_present
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.layoutParams.width = itemWidth
        holder.itemView.layoutParams.height = itemWidth
    }

    override fun bindItem(binding: ViewDataBinding) {
        binding as GiftItemBinding
        // Each click reads the present bound at click time, so recycled cells report their current
        // item.
        binding.root.setSingleClick(PresentClickHandler(binding, this))
    }

}

private object PresentDiffCallback : DiffUtil.ItemCallback<Present>() {
    override fun areContentsTheSame(oldItem: Present, newItem: Present): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Present, newItem: Present): Boolean {
        return oldItem.id == newItem.id
    }
}
