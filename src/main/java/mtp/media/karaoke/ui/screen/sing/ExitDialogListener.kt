/*
 * Listens for the exit dialog's buttons. Kind 0 closes the session, kind 1 calls startCountdown,
 * and any other kind throws NullPointerException.
 */
package mtp.media.karaoke.ui.screen.sing

import android.content.DialogInterface

internal class ExitDialogListener(
    private val kind: Int,
    private val target: ExitDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The activity is finished only after recording is paused, files are cleaned and
                // the effect player is paused.
                target.activity.pauseRecording()
                target.activity.cleanFiles()
                target.activity.effectPlayer?.pause()
                target.activity.finish()
            }

            1 -> {
                target.activity.startCountdown()
            }

            else -> throw NullPointerException()
        }
    }
}
