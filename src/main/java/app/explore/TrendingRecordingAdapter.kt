/*
 * Shows recordings in a list adapter whose diff treats items with equal id as the same row, and
 * redraws a row when the old and new recordings are unequal. Each bound row gets a click action,
 * set through setSingleClick, that hands its recording to itemClickListener. Rows can also be
 * forced to a fixed size.
 */
package app.explore

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.RecordingItemBaseBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

/**
 * An adapter used to display the trending recordings.
 */
class TrendingRecordingAdapter(
        val itemClickListener: (Recording) -> Unit = {}
) : BaseListAdapter<Recording, ViewDataBinding>(
        object : DiffUtil.ItemCallback<Recording>() {
            override fun areItemsTheSame(oldItem: Recording, newItem: Recording): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Recording, newItem: Recording): Boolean {
                return oldItem == newItem
            }

        }
) {
    // A value of zero or less leaves the layout's own size in place; a positive value, such as
    // 300, overrides that dimension on every row as it is bound.
    var itemWidth = 0
    var itemHeight = 0

    override fun bindItem(binding: ViewDataBinding) = (binding as RecordingItemBaseBinding).run {
        root.setSingleClick(TrendingItemBindAction(binding, this@TrendingRecordingAdapter))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        if (itemWidth > 0) {
            holder.itemView.layoutParams.width = itemWidth
        }

        if (itemHeight > 0) {
            holder.itemView.layoutParams.height = itemHeight
        }
    }

    // Every position returns the same layout id, so all rows share one view type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_recording_trending
    }
}
