/*
 * A list adapter for duet invite recordings. DiffUtil treats rows with the same id as one item and
 * redraws a row when the Recording objects differ by equality. Click handlers are set once for
 * each binding and read binding.recording when clicked, so a recycled view reports its current
 * item. A row with no recording bound ignores clicks.
 */
package app.duet.invite

import androidx.databinding.ViewDataBinding
import app.cache.dao.setSingleClick
import app.databinding.RecordingItemBinding2
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import androidx.recyclerview.widget.DiffUtil

class DuetInviteAdapter(
    val itemClickListener: (Recording) -> Unit = {},
    val viewAccountClickListener: (Recording) -> Unit = {},
    val joinDuetClickListener: (Recording) -> Unit = {}
) : BaseListAdapter<Recording, ViewDataBinding>(object : DiffUtil.ItemCallback<Recording>() {
    override fun areContentsTheSame(oldItem: Recording, newItem: Recording): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Recording, newItem: Recording): Boolean {
        return oldItem.id == newItem.id
    }
}) {
    override fun onBindingCreated(binding: ViewDataBinding) {
        // Smart-casts the binding so its row views can be reached below.
        binding as RecordingItemBinding2
        binding.root.setSingleClick { binding.recording?.let(itemClickListener) }
        binding.viewAccount.setSingleClick { binding.recording?.let(viewAccountClickListener) }
        binding.playIcon.setSingleClick { binding.recording?.let(joinDuetClickListener) }
    }

    // Every row uses the same layout, whose id also serves as the view type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_duet_invite
    }
}
