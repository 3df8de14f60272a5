/*
 * List adapter for presents in the ranking, all bound with one row layout.
 */
package app.gift

import androidx.recyclerview.widget.DiffUtil
import app.databinding.ItemPlayingGiftRankingBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Present

class PresentRankingAdapter : BaseListAdapter<Present, ItemPlayingGiftRankingBinding>(object : DiffUtil.ItemCallback<Present>() {
  override fun areItemsTheSame(oldItem: Present, newItem: Present): Boolean {
    // Items match by id, and contents compare with equals, so any changed field rebinds the row.
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: Present, newItem: Present): Boolean {
    return oldItem == newItem
  }
}) {

  override fun getItemViewType(position: Int): Int {
    return R.layout.item_playing_gift_ranking
  }
}
