/*
 * Binds images into square grid cells and sends each tap either to selection toggling or to a
 * click callback. In selection mode a tap flips the cell's checked flag, adds the image to
 * selectedImages or removes it, shows or hides the check icon, and reports the new count through
 * imageSelectedCount. Outside selection mode the tap goes to itemClickCallback. ImageDiffCallback
 * lets the list adapter match items by id and detect changed content by equality.
 */
package app.image.viewer

import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import app.databinding.ImageItemBinding
import app.cache.dao.remove
import app.cache.dao.show
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Image

class ImageAdapter(
    itemClickListener: (Int, ImageView, Image) -> Unit,
    private val imageSelectedCount: (Int) -> Unit = IgnoreSelectionCallback
) :
    BaseListAdapter<Image, ImageItemBinding>(ImageDiffCallback()) {

    private val itemClickCallback: (Int, ImageView, Image) -> Unit = itemClickListener
    /**
     * Width and height in pixels applied to every cell on each bind; ImageFragment sets it, and it
     * stays 0 until set.
     */
    var itemSize: Int = 0
    var selectionMode = false
    /**
     * When true, each bind clears the checked flag and hides the icon, so a recycled holder does
     * not show a check left from an earlier item.
     */
    var showChecked = false
    var selectedImages = arrayListOf<Image>()

    /**
     * No-op default, so callers that never enter selection mode can leave out the count callback.
     */
    object IgnoreSelectionCallback : (Int) -> Unit {
        override fun invoke(p1: Int) {

        }
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_image

    override fun bindItem(holder: BindingViewHolder<ImageItemBinding>, position: Int) {
        super.bindItem(holder, position)
        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize
        val image = getItem(position)

        if (showChecked) {
            holder.binding.checked = false
            holder.binding.iconChecked.remove()
        }

        holder.binding.imageView.setOnClickListener {
            image?.let {
                if (selectionMode) {
                    if (holder.binding.checked) {
                        holder.binding.checked = false
                        selectedImages.remove(it)
                        holder.binding.iconChecked.remove()
                    } else {
                        holder.binding.checked = true
                        selectedImages.add(it)
                        holder.binding.iconChecked.show()
                    }
                    imageSelectedCount(selectedImages.size)
                } else {
                    // adapterPosition is read when the tap happens rather than at bind time, so
                    // the index still matches the item after the list shifts.
                    itemClickCallback(holder.adapterPosition, holder.binding.imageView, image)
                }
            }
        }
    }
}

class ImageDiffCallback : DiffUtil.ItemCallback<Image>() {

    override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem == newItem

}
