/*
 * Lists Simple items in item_share rows whose width comes from itemWidth, forwarding clicks to
 * itemClickListener.
 */
package app.share

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.SimpleItemBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Simple

class ShareItemAdapter(
    private val itemClickListener: (Simple) -> Unit = {}
) : BaseListAdapter<Simple, ViewDataBinding>(object : DiffUtil.ItemCallback<Simple>() {
    override fun areItemsTheSame(oldItem: Simple, newItem: Simple): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Simple, newItem: Simple): Boolean {
        return oldItem.id == newItem.id
    }

}) {
    // Width in pixels applied to every row on bind; rows already bound keep the old width until
    // rebound, so set it before the list binds.
    var itemWidth = 0;
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.layoutParams.width = this.itemWidth;
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        val b = binding as SimpleItemBinding
        b.root.setSingleClick {
            // The item is read from the binding at click time, so recycled rows report their
            // current item; a null item skips the listener.
            b.simple?.let(itemClickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_share;
    }

}
