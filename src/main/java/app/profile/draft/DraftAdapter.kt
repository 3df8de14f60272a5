/*
 * Lists draft recordings and compares rows by id for identity and by equality for content. Row
 * clicks and more-button clicks go to the two listeners given at construction.
 */
package app.profile.draft

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.entity.RecordingEntity
import app.databinding.SongItemBindingBase
import app.ui.base.BaseListAdapter
import app.cache.dao.setSingleClick
import mtp.media.karaoke.R

class DraftAdapter(
    val itemClickListener: (RecordingEntity) -> Unit = {},
    val moreClickListener: (RecordingEntity) -> Unit = {}
) : BaseListAdapter<RecordingEntity, ViewDataBinding>(
    callBack = object : DiffUtil.ItemCallback<RecordingEntity>() {
        override fun areContentsTheSame(oldItem: RecordingEntity, newItem: RecordingEntity): Boolean =
            oldItem == newItem

        // Rows with the same id count as the same row; areContentsTheSame then decides whether
        // that row needs rebinding.
        override fun areItemsTheSame(
            oldItem: RecordingEntity,
            newItem: RecordingEntity
        ): Boolean =
            oldItem.id == newItem.id
    }
) {

    // Every position uses the draft row layout.
    override fun getItemViewType(position: Int): Int = R.layout.item_draft

    override fun bind(binding: ViewDataBinding) {
        // Any other binding type throws ClassCastException.
        binding as SongItemBindingBase
        binding.rootView.setSingleClick {
            // The song is read at click time, so a click does nothing while song is null.
            binding.song?.let { itemClickListener.invoke(it) }
        }

        binding.moreButton.setSingleClick {
            binding.song?.let { moreClickListener.invoke(it) }
        }

    }
}
