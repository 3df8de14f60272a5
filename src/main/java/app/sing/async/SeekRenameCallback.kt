/*
 * On FFmpeg success, moves the output in sourceFile onto targetFile and continues recording from
 * the song seek bar's current progress. On failure it resets the recording, and sourceFile is
 * never moved.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import java.io.File
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.sing.SingActivity

class SeekRenameCallback(
    private val activity: SingActivity,
    private val sourceFile: File,
    private val targetFile: File
) : ExecuteCallback {
    
    override fun apply(time: Long, result: Int) {
        if (result != 0) {
            activity.resetRecording()
        } else {
            sourceFile.renameTo(targetFile)
            activity.continueRecording(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress)
        }
    }
    
}
