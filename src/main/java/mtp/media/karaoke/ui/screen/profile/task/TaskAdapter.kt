/*
 * Shows tasks in one layout and gives every row two single-click handlers when its binding is
 * created. Only the row bound at position 0 gets the shared check-in adapter on its nested list.
 */
package mtp.media.karaoke.ui.screen.profile.task

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.TaskItemBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Task
import unnamed.TaskSelectHandler

class TaskAdapter(val itemClickListener: (Task) -> Unit = {}) :
    BaseListAdapter<Task, TaskItemBinding>(object : DiffUtil.ItemCallback<Task>() {
        // Contents compare whole items, while items match by id, so an edited task
        // with the same id updates in place.
        override fun areContentsTheSame(oldItem: Task, newItem: Task) = oldItem == newItem
        override fun areItemsTheSame(oldItem: Task, newItem: Task) = oldItem.id == newItem.id
    }) {
    // There is one check-in adapter for the whole list; TaskListObserver submits the day cells to
    // it.
    var checkInAdapter = CheckInAdapter()

    override fun onBindingCreated(binding: TaskItemBinding) {
        // The whole row gets a handler with 0 and the action area one with 1, both holding the
        // binding and this adapter.
        binding.root.setSingleClick(TaskSelectHandler(0, binding, this))
        binding.root.findViewById<View>(R.id.layoutAction)!!.setSingleClick(TaskSelectHandler(1, binding, this))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TaskItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == 0) {
            with(holder.binding.taskList) {
                // The adapter is set only when none is attached, so binding position 0 again keeps
                // the same nested adapter.
                if (adapter == null) {
                    adapter = checkInAdapter
                }
            }
        }
    }

    override fun getItemViewType(position: Int) = R.layout.item_task
}
