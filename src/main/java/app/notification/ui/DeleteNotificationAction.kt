package app.notification.ui

import app.cache.dao.showToast
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Notification

class DeleteNotificationAction(
    private val fragment: NotificationFragment,
    private val dialog: c.n.b.e.i.d,
    private val notification: Notification
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val viewModel = fragment.getViewModel()
        val id = notification.id
        viewModel.delete(id)
        // delete only launches a coroutine, so the row is removed and the toast shown before the
        // server answers.
        fragment.getViewModel().items.value?.remove(notification)
        fragment.createAdapter().submitList(fragment.getViewModel().items.value)
        fragment.activity?.showToast(R.string.message_delete_success)
    }
}
