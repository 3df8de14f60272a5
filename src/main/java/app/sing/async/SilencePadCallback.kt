/*
 * Chains two FFmpeg steps before recording resumes. Once the first run succeeds, its output is
 * moved onto the target. It is then padded with silence for the seek bar progress minus preSeek
 * and moved onto the target again, and recording continues from the current position. A failure in
 * either step resets recording.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.sing.SingActivity

class SilencePadCallback(
    private val activity: SingActivity,
    private val sourceFile: File,
    private val targetFile: File
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode == 0) {
            sourceFile.renameTo(targetFile)
            val songSeekBar = activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!
            // For example, a progress of 12 with a preSeek of 5 gives pad_dur=7.
            val secondSilence = songSeekBar.getProgress() - activity.preSeek
            "secondSilence 1: " + (activity.findViewById<CustomSeekBar>(R.id.songSeekBar))!!.getProgress() + "  - " + activity.preSeek + " = " + secondSilence
            // Pads the audio with silence up to the current seek position
            val cmdFFmpeg = "-i " + targetFile.path + " -af apad=pad_dur=" + secondSilence + " -y " + sourceFile.path
            // The padded file is written back to sourceFile, with -y overwriting it, and then
            // renamed onto the target again.
            FFmpeg.executeAsync(cmdFFmpeg, object : ExecuteCallback {
                override fun apply(executionId: Long, returnCode: Int) {
                    if (returnCode == 0) {
                        sourceFile.renameTo(targetFile)
                        activity.continueRecording(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.getProgress())
                    } else {
                        activity.resetRecording()
                    }
                }
            })
        } else {
            activity.resetRecording()
        }
    }
}
