/*
 * Deletes one recording from the profile list once the user confirms. It runs as a no-argument
 * function: it closes the bottom sheet, opens a yes/no dialog through showDialog, and on yes
 * updates the view model and the fragment's shared adapter.
 */
package app.profile.ui

import app.cache.dao.showDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

class ConfirmDeleteAction(
    private val fragment: ProfileRecordingFragment,
    private val dialog: BottomSheetDialog,
    private val recording: Recording
) :
    () -> Unit {

    override fun invoke() {
        // The sheet closes before the question appears, so it is gone whether the user answers yes
        // or no.
        dialog.dismiss()
        // On yes, the recording is deleted, removed from the cached items by id, and the
        // list is resubmitted to the adapter.
        fragment.requireActivity().showDialog(
            title = fragment.getString(R.string.text_delete_recording),
            message = fragment.getString(R.string.text_delete_recording_description),
            textPositive = fragment.getString(R.string.text_yes),
            positiveListener = {
                val viewModel = fragment.viewModel
                viewModel.deleteRecordingById(recording.id)
                viewModel.items.value?.removeAll { it.id == recording.id }
                fragment.createAdapter().submitList(viewModel.items.value)
            },
            textNegative = fragment.getString(R.string.text_no),
            dismissOnClick = false
        )
    }
}
