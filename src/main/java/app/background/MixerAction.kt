/*
 * Runs the voice-and-background mix on an Anko background thread, then measures the loudness of
 * the result. With tone 0 it mixes directly. Otherwise it clears a leftover tone file and mixes
 * with the tone value. Both branches write the same mixed output path, which the UI-thread step
 * analyses with FFmpeg's volumedetect filter before handing the log to VolumeDetectCallback.
 */
package app.background

import app.util.FileFormat
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class MixerAction(
        private val activity: ProcessActivity,
        private val voiceFile: File
) : (AnkoAsyncContext<ProcessActivity>) -> Unit {
    override fun invoke(cxt: AnkoAsyncContext<ProcessActivity>) {
        cxt.run {
            if (activity.tone == 0) {
                activity.onMixer(
                        bgPath = activity.fileAudio.path,
                        voicePath = voiceFile.path,
                        outputPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.MIXED_AUDIO.suffix,
                        type = activity.effectType)
            } else {
                val voiceFileHasTone = File(activity.audioDir, "${activity.fileName}" + "-tone" + FileFormat.MIXED_AUDIO.suffix)
                // A tone file left from an earlier run is removed before onMixerWithTone writes to
                // the same path.
                if (voiceFileHasTone.exists()) {
                    voiceFileHasTone.deleteRecursively()
                }
                activity.onMixerWithTone(
                        bgPath = activity.fileAudio.path,
                        voicePath = voiceFile.path,
                        outputTone = voiceFileHasTone.path,
                        outputPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.MIXED_AUDIO.suffix,
                        type = activity.effectType,
                        toneValue = activity.tone)
            }
            // This block is queued only after onMixer or onMixerWithTone has returned. The
            // volumedetect pass sends decoded audio to /dev/null, and only its log output is read
            // later.
            uiThread {

                val folderOutputFileName = File(activity.folderDir, activity.fileName + FileFormat.MIXED_AUDIO.suffix)
                FFmpeg.executeAsync(
                        "-i ${folderOutputFileName.path} -filter:a volumedetect -f null /dev/null",
                        VolumeDetectCallback(activity)
                )
            }
        }
    }
}
