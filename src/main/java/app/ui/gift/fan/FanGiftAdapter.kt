/*
 * Lists presents in a RecyclerView, diffing by id for identity and by full equality for content.
 * Each bound row gets a one-based position, and each created binding gets a click handler,
 * registered through setSingleClick, that forwards the row's present to itemClickListener, which
 * does nothing by default.
 */
package app.ui.gift.fan

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.PresentItemBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Present

class FanGiftAdapter(
  val itemClickListener: (Present) -> Unit = NoOpPresentClick
) : BaseListAdapter<Present, ViewDataBinding>(
  object : DiffUtil.ItemCallback<Present>() {
    override fun areItemsTheSame(oldItem: Present, newItem: Present): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(
      oldItem: Present,
      newItem: Present
    ): Boolean = oldItem == newItem
  }
) {
  override fun onBindViewHolder(
    holder: BindingViewHolder<ViewDataBinding>,
    position: Int
  ) {
    super.onBindViewHolder(holder, position)
    (holder.binding as PresentItemBinding).apply {
      // The shown rank is one-based, so adapter position 0 displays 1.
      this.position = position + 1
    }
  }

  override fun onBindingCreated(binding: ViewDataBinding) {
    (binding as PresentItemBinding).apply {
      itemLayout.setSingleClick(ItemClickAction(binding, this@FanGiftAdapter))
    }
  }

  // Every row uses this same layout, so it serves as the only view type.
  override fun getItemViewType(position: Int): Int = R.layout.item_fan_gift

  object NoOpPresentClick : (Present) -> Unit {
    override fun invoke(present: Present) {}
  }
}
