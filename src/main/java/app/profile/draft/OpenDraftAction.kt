/*
 * Callback that opens the given draft from the fragment, then dismisses the bottom sheet it came
 * from.
 */
package app.profile.draft

import app.cache.entity.RecordingEntity

class OpenDraftAction(
    val fragment: DraftFragment,
    val draft: RecordingEntity,
    val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
) : () -> Unit {

    override fun invoke() {
        fragment.openDraft(draft)
        dialog.dismiss()
    }
}
