/*
 * Lists recordings in the item_recording layout, diffing rows by id and then by equality. Nine
 * click targets per row each get a RecordingActionHandler3 with their own index, and the nine
 * listener parameters default to no-op RecordingDefaultClick instances. On each bind, four
 * adapter-wide values are pushed into the binding after the base class has bound the item, so
 * every row shows the same flags.
 */
package app.karaoke.recording

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.RecordingDetailBindingBase
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording
import unnamed.RecordingActionHandler3

/**
 * Listener order matches the default slots 0 to 8 in RecordingDefaultClick; passing only some
 * keeps the no-op defaults for the rest.
 */
class RecordingAdapter(
    val itemClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultItemClick,
    val likeClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultLikeClick,
    val commentClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultCommentClick,
    val shareClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultShareClick,
    val giftClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultGiftClick,
    val accountClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultAccountClick,
    val followClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultFollowClick,
    val joinDuetOrInviteClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultJoinDuetClick,
    val moreClickListener: (Recording) -> Unit = RecordingDefaultClick.defaultMoreClick

) : BaseListAdapter<Recording, RecordingDetailBindingBase>(object : DiffUtil.ItemCallback<Recording>() {
    override fun areItemsTheSame(oldItem: Recording, newItem: Recording): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Recording, newItem: Recording): Boolean {
        return oldItem == newItem
    }
}) {

    // Values for all rows; assigning one does not by itself rebind, so rows already on screen keep
    // the old value until they are bound again.
    var liked: Boolean = false

    var followed: Boolean = false

    var enabled: Boolean = true

    var badgeCount: Int? = 0

    override fun getItemViewType(position: Int) = R.layout.item_recording

    override fun onBindingCreated(binding: RecordingDetailBindingBase) {
        // The index tells the shared click handler which listener to call.
        binding.root.setSingleClick(RecordingActionHandler3(0, binding, this))
        binding.actionsLayout.setSingleClick(RecordingActionHandler3(1, binding, this))
        // Found by id on the root, so the layout must contain btnComment or the !! throws.
        binding.root.findViewById<View>(R.id.btnComment)!!.setSingleClick(RecordingActionHandler3(2, binding, this))
        binding.deleteLayout.setSingleClick(RecordingActionHandler3(3, binding, this))
        binding.playLayout.setSingleClick(RecordingActionHandler3(4, binding, this))
        binding.containerLayout.setSingleClick(RecordingActionHandler3(5, binding, this))
        binding.followButton.setSingleClick(RecordingActionHandler3(6, binding, this))
        binding.artistText.setSingleClick(RecordingActionHandler3(7, binding, this))
        binding.coverImage.setSingleClick(RecordingActionHandler3(8, binding, this))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecordingDetailBindingBase>, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder.binding as RecordingDetailBindingBase).run {
            setSelected(liked)
            setExpanded(followed)
            setShowActions(enabled)
            setPosition(badgeCount)
        }
    }
}
