/*
 * Toggles a recording's pin flag from the bottom sheet. It flips the value, relabels the txtPin
 * entry, sends the change through the view model, watches pinSuccess so the list refreshes, and
 * closes the sheet.
 */
package app.profile.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

class TogglePinAction(
    val fragment: ProfileRecordingFragment,
    private val recording: Recording,
    private val view: View,
    private val dialog: BottomSheetDialog
) :
    () -> Unit {
    override fun invoke() {
        // Only 1 counts as pinned; any other value becomes 1.
        if (recording.pin == 1) {
            recording.pin = 0
            view.findViewById<TextView>(R.id.txtPin)!!.text =
                fragment.getString(R.string.text_menu_unpin)
        } else {
            recording.pin = 1
            view.findViewById<TextView>(R.id.txtPin)!!.text =
                fragment.getString(R.string.text_menu_pin)

        }

        val viewModel = fragment.viewModel
        viewModel.pin(recording.id, recording.pin)
        // Clearing first keeps repeated toggles from stacking observers, but it drops every
        // pinSuccess observer of the view lifecycle owner.
        viewModel.pinSuccess.removeObservers(fragment.viewLifecycleOwner)
        viewModel.pinSuccess.observe(
            fragment.viewLifecycleOwner,
            RefreshOnTrueObserver(this)
        )
        dialog.dismiss()
    }

}
