/*
 * Shows notifications in one row layout, matching rows by id and comparing content by equality.
 * Each bound row gets single-click handlers on its root and icon, built with codes 0 and 1 and
 * this adapter. The adapter also holds the highlight color and the two click callbacks.
 */
package app.notification.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.BaseNotificationBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Notification
import unnamed.NotificationHighlightHandler

class NotificationAdapter(
    val itemClickListener: (Notification) -> Unit = {},
    val moreButtonClickListener: (Notification) -> Unit = {}
) : BaseListAdapter<Notification, ViewDataBinding>(
    object : DiffUtil.ItemCallback<Notification>() {
        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }

        // Equal ids count as the same row, so an edited notification is reported as a change
        // rather than a removal plus an insertion.
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {
    @ColorInt
    var highlightColor: Int = Color.WHITE

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_notification
    }

    override fun bind(binding: ViewDataBinding) {
        // The cast assumes every row binding is a BaseNotificationBinding; any other type throws
        // ClassCastException.
        val bd = binding as BaseNotificationBinding
        bd.rootLayout.setSingleClick(NotificationHighlightHandler(0, bd, this))
        bd.iconView.setSingleClick(NotificationHighlightHandler(1, bd, this))
    }
}
