package app.background

import com.arthenica.mobileffmpeg.ExecuteCallback
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.jetbrains.anko.doAsync
import java.io.File

/**
 * callback of the rhythm step: processing continues in the background
 * with [rhythmFile] on success or with [fallbackFile] on failure
 *
 * @param activity screen that continues the processing
 * @property rhythmFile file used when rhythm generation is succeeded
 * @property fallbackFile file used when rhythm generation is failed
 *
 */
internal class RhythmResultCallback(
    private val activity: ProcessActivity,
    private val rhythmFile: File,
    private val fallbackFile: File
) : ExecuteCallback {
    /**
     * Either way mixing runs through doAsync, off the main thread. Only the input file depends on
     * the code.
     */
    override fun apply(id: Long, code: Int) {
        if (code != 0) {
            activity.doAsync(task = MixerAction(activity, fallbackFile))
        } else {
            activity.doAsync(task = MixerAction(activity, rhythmFile))
        }
    }
}
