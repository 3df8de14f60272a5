/*
 * Lists recordings for the joined duet owner screen, diffing rows by id and then by equality.
 * Every row also gets the avatar from avatarUrl at bind time, and taps on the row or its info area
 * go to a RecordingSelectHandler2 created once per binding.
 */
package app.duet.owner.joined

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.loadImage
import app.cache.dao.setSingleClick
import app.databinding.RecordingPreviewBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import unnamed.RecordingSelectHandler2

/**
 * The tap listener defaults to JoinedDefaultClick, which ignores the recording.
 */
class JoinedDuetAdapter(val itemClickListener: (Recording) -> Unit = JoinedDefaultClick) :
    BaseListAdapter<Recording, RecordingPreviewBinding>(object : DiffUtil.ItemCallback<Recording>() {
        override fun areItemsTheSame(oldItem: Recording, newItem: Recording): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Recording, newItem: Recording): Boolean {
            return oldItem == newItem
        }
    }) {

    // Shared by all rows and read only in onBindViewHolder, so a new value shows only on rows
    // bound afterwards.
    var avatarUrl: String? = null

    override fun onBindViewHolder(holder: BindingViewHolder<RecordingPreviewBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.itemView.findViewById<AppCompatImageView>(R.id.duetAvatar)!!.loadImage(
            avatarUrl,
            circleCrop = true,
            centerCrop = true
        )
    }

    override fun getItemViewType(position: Int) = R.layout.item_duet_owner_joined

    override fun onBindingCreated(binding: RecordingPreviewBinding) {
        // The index tells the shared click handler which view was tapped.
        binding.root.setSingleClick(RecordingSelectHandler2(0, binding, this))
        binding.infoLayout.setSingleClick(RecordingSelectHandler2(1, binding, this))
    }
}
