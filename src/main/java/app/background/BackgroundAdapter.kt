/*
 * Shows Background items in a RecyclerView as square cells of one shared size and keeps track of a
 * single selected cell. DiffUtil matches rows by key and compares their contents by equality.
 * Tapping a row that is not already selected redraws the previous selection, moves the selection
 * and passes the item to the click callback.
 */
package app.background

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BackgroundBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Background

class BackgroundAdapter(
    private val itemClickListener: (Background) -> Unit = DefaultItemClick) :
    BaseListAdapter<Background, BackgroundBinding>(
        object : DiffUtil.ItemCallback<Background>() {
            override fun areContentsTheSame(oldItem: Background, newItem: Background) = oldItem == newItem
            override fun areItemsTheSame(oldItem: Background, newItem: Background) = oldItem.key == newItem.key
        }) {

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_background
    }

    // Starts at 0, so the first row shows as selected at first; assigning it does not refresh any
    // rows.
    var selectedPosition: Int = 0
    // Applied as both width and height of every cell, so cells stay square.
    var itemSize: Int = 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<BackgroundBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { itemView: View ->
            val clickedPosition = holder.adapterPosition
            // The holder may be detached or waiting for layout, in which case it has no valid
            // position and the tap is ignored.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(clickedPosition)
            if (item != null && clickedPosition != selectedPosition) {
                // Rebinds the old row so its isSelected is cleared; the tapped view is marked
                // directly rather than rebound.
                notifyItemChanged(selectedPosition)
                selectedPosition = clickedPosition
                itemView.isSelected = true
                itemClickListener(item)
            }
        }
    }

    // No-op callback used when no listener is given.
    object DefaultItemClick : (Background) -> Unit {
        override fun invoke(background: Background) {
        }
    }

}
