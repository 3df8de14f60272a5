/*
 * Lists check-in day cells for the task screen's nested row, all in one layout.
 */
package mtp.media.karaoke.ui.screen.profile.task

import androidx.recyclerview.widget.DiffUtil
import app.databinding.BaseCheckInBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.CheckInMode
import mtp.media.karaoke.data.model.Task

class CheckInAdapter(val itemClickListener: (Task) -> Unit = {}) : BaseListAdapter<CheckInMode, BaseCheckInBinding>(object : DiffUtil.ItemCallback<CheckInMode>() {
    override fun areContentsTheSame(oldItem: CheckInMode, newItem: CheckInMode) = oldItem == newItem
    // Items match by day number, so a cell whose rewards or status change for the same day updates
    // in place.
    override fun areItemsTheSame(oldItem: CheckInMode, newItem: CheckInMode) = oldItem.day == newItem.day
}) {
    override fun getItemViewType(position: Int) = R.layout.item_checkin_day
}
