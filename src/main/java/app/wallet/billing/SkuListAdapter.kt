/*
 * Binds ProductEntity rows to the diamond SKU row layout and forwards taps to itemClickListener.
 * DiffUtil treats rows with the same sku as one item and redraws them only when the entities are
 * not equal. Every row reports the same view type, which is the layout id.
 */
package app.wallet.billing

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.cache.entity.ProductEntity
import app.databinding.ActionRowBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R

class SkuListAdapter(private val itemClickListener: (ProductEntity) -> Unit = { }) :
    BaseListAdapter<ProductEntity, ViewDataBinding>(
        object : DiffUtil.ItemCallback<ProductEntity>() {

            override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity) =
                oldItem.sku == newItem.sku
        }) {

    override fun onBindingCreated(binding: ViewDataBinding) {
        with(binding as ActionRowBinding) {
            itemLayout.setSingleClick {
                // mItem is null-checked, so a tap on a row without a bound item does nothing.
                mItem?.let(itemClickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_diamond_sku
}
