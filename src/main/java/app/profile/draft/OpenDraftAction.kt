package app.profile.draft

import app.cache.entity.RecordingEntity

class OpenDraftAction(
    val fragment: DraftFragment,
    val draft: RecordingEntity,
    val dialog: c.n.b.e.i.d,
) : () -> Unit {

    /**
     * Opens the draft first, then dismisses the dialog it came from.
     */
    override fun invoke() {
        fragment.openDraft(draft)
        dialog.dismiss()
    }
}
