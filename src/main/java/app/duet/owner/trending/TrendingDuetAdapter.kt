/*
 * Lists trending duet recordings, diffing rows by id and then by equality, with every position
 * using the item_duet_trending layout. Each binding gets two RecordingTapCallback instances, one
 * for its root and one for rootView, created once when the binding is made rather than on every
 * bind.
 */
package app.duet.owner.trending

import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.RecordingItemBinding4
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import unnamed.RecordingTapCallback

/**
 * The listener defaults to TrendingDefaultClick, which ignores its argument.
 */
class TrendingDuetAdapter(val itemClickListener: (Recording) -> Unit = TrendingDefaultClick) :
    BaseListAdapter<Recording, RecordingItemBinding4>(object : DiffUtil.ItemCallback<Recording>() {
        override fun areItemsTheSame(oldItem: Recording, newItem: Recording): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Recording, newItem: Recording): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun getItemViewType(position: Int) = R.layout.item_duet_trending

    override fun onBindingCreated(binding: RecordingItemBinding4) {
        // The index tells the shared click handler which view was tapped.
        binding.root.setSingleClick(RecordingTapCallback(0, binding, this))
        binding.rootView.setSingleClick(RecordingTapCallback(1, binding, this))
    }
}
