/*
 * Acts as a callback that closes the draft's bottom sheet and then asks the user to confirm
 * deleting the recording. It passes a DeleteDraftFilesAction built from itself to the confirmation
 * dialog.
 */
package app.profile.draft

import app.cache.dao.showDialog
import app.cache.entity.RecordingEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import mtp.media.karaoke.R

class ConfirmDeleteAction(
    val fragment: DraftFragment,
    val dialog: BottomSheetDialog,
    val draft: RecordingEntity,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        fragment.requireActivity().showDialog(
            fragment.getString(R.string.text_delete_recording),
            fragment.getString(R.string.text_delete_recording_description),
            fragment.getString(R.string.text_yes),
            DeleteDraftFilesAction(this),
            fragment.getString(R.string.text_no)
        )
    }
}
