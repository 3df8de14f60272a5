/*
 * Function object that dismisses the given bottom sheet dialog when invoked.
 */
package app.background

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogAction(val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
