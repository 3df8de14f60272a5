/*
 * Deletes one notification when called as a no-argument callback: it closes the bottom sheet,
 * starts the delete in the view model, removes the item from the fragment's list, resubmits that
 * list and shows a toast.
 */
package app.notification.ui

import app.cache.dao.showToast
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Notification

class DeleteNotificationAction(
    private val fragment: NotificationFragment,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val notification: Notification
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        val id = notification.id
        viewModel.delete(id)
        // The removal does not wait for the delete launched above, so the row goes away whatever
        // the server returns.
        fragment.viewModel.items.value?.remove(notification)
        fragment.createAdapter().submitList(fragment.viewModel.items.value)
        fragment.activity?.showToast(R.string.message_delete_success)
    }
}
