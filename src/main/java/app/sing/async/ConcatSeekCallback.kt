/*
 * Resumes a recording after a seek. When the FFmpeg run this callback is attached to succeeds, a
 * second run appends songFile's audio after voiceFile's audio in a temporary seek file. That file
 * then replaces voiceFile, and recording continues from the song seek bar position. A failure in
 * either run resets the recording instead.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import camerax.core.EnumValueHelpers
import java.io.File
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.sing.SingActivity

class ConcatSeekCallback(
    private val activity: SingActivity,
    private val voiceFile: File,
    private val songFile: File
) : ExecuteCallback {
    
    override fun apply(time: Long, result: Int) {
        if (result != 0) {
            activity.resetRecording()
        } else {
            // The result goes to a separate file because FFmpeg cannot write over an input it is
            // still reading. The -y flag lets a file left over from an earlier seek be
            // overwritten.
            val seekFile = File(
                activity.seekFolderPath,
                activity.fileName + "-seek1" + EnumValueHelpers.toExtension(5)
            )
            // Concatenate the recorded voice with the new part, then replace the voice file
            FFmpeg.executeAsync(
                StringBuilder("-i ").append(voiceFile.path).append(" -i ")
                    .append(songFile.path)
                    .append(" -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ")
                    .append(seekFile.path).toString(), object : ExecuteCallback {
                    override fun apply(time: Long, result: Int) {
                        if (result != 0) {
                            activity.resetRecording()
                        } else {
                            seekFile.renameTo(voiceFile)
                            activity.continueRecording(
                                activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress
                            )
                            // songFile is deleted only after the rename and the restart, so it is
                            // kept whenever the concatenation fails.
                            songFile.delete()
                        }
                    }
                })
        }
    }
}
