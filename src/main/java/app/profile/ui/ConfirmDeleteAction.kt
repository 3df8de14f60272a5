package app.profile.ui

import app.cache.dao.showDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

class ConfirmDeleteAction(
    private val fragment: ProfileRecordingFragment,
    private val dialog: c.n.b.e.i.d,
    private val recording: Recording
) :
    () -> Unit {

    /**
     * Closes the menu dialog before asking. The confirmation is not cancelable, so the user must
     * pick yes or no.
     */
    override fun invoke() {
        dialog.dismiss()
        // On yes, the recording is deleted, removed from the cached items by equality, and the
        // list is resubmitted to the adapter.
        fragment.requireActivity().showDialog(
            title = fragment.getString(R.string.text_delete_recording),
            message = fragment.getString(R.string.text_delete_recording_description),
            yesText = fragment.getString(R.string.text_yes),
            yesAction = {
                val viewModel = fragment.getViewModel()
                viewModel.deleteRecordingById(recording.id)
                viewModel.items.value?.remove(recording)
                fragment.createAdapter().submitList(viewModel.items.value)
            },
            noText = fragment.getString(R.string.text_no),
            cancelable = false
        )
    }
}
