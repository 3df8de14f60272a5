package mtp.media.karaoke.ui.screen.sing

import androidx.appcompat.app.AlertDialog
import mtp.media.karaoke.R

/** Asked when a recording is interrupted: leave (the recording is dropped) or sing on. */
class ExitDialog(val activity: SingActivity) {
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setMessage(R.string.message_exit_recording)
        .setPositiveButton(R.string.text_exit, ExitDialogListener(0, this))
        .setNegativeButton(R.string.text_continue, ExitDialogListener(1, this))
        .setCancelable(false)
        .show()
}
