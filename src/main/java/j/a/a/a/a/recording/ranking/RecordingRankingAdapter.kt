package j.a.a.a.a.recording.ranking

import androidx.recyclerview.widget.DiffUtil
import mtp.media.karaoke.R
import app.cache.dao.setSingleClick
import mtp.media.karaoke.data.model.Recording
import app.databinding.RecordingRankBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder

class RecordingRankingAdapter(
  val itemClickListener: (Recording) -> Unit = {},
  val accountClickListener: (Recording) -> Unit = {}
) : BaseListAdapter<Recording, RecordingRankBinding>(object : DiffUtil.ItemCallback<Recording>() {
  // Rows are matched by id, so a recording whose fields change is updated in place rather than
  // removed and reinserted.
  override fun areItemsTheSame(
    oldItem: Recording,
    newItem: Recording
  ): Boolean = oldItem.id == newItem.id

  // Uses Recording equality, so any field difference rebinds the row.
  override fun areContentsTheSame(
    oldItem: Recording,
    newItem: Recording
  ): Boolean = oldItem == newItem
}) {

  override fun getItemViewType(position: Int) = R.layout.item_recording_ranking

  override fun onBindViewHolder(holder: BindingViewHolder<RecordingRankBinding>, position: Int) {
    // The rank comes from the adapter position, not from the recording, so it follows the current
    // list order.
    super.onBindViewHolder(holder, position)
    // Ranks are shown starting from 1
    holder.binding.setPosition(position + 1)
  }

  override fun bindItem(binding: RecordingRankBinding) {
    binding.run {
      // The row opens the item and the thumbnail opens the account; both read the recording bound
      // at tap time and ignore a row without one.
      itemLayout.setSingleClick {
        unnamed.RecordingSelectCallback(0, this, this@RecordingRankingAdapter).invoke()
      }
      avatarImage.setSingleClick {
        unnamed.RecordingSelectCallback(1, this, this@RecordingRankingAdapter).invoke()
      }
    }
  }
}
