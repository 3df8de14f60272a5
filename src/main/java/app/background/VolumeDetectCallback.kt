/*
 * Reads the mean volume from the finished volumedetect run and picks the last processing stage.
 * With a custom background it merges the mixed audio into video. For sing type 2 it first builds
 * or reuses a side-by-side combined video. Otherwise it converts the mixed file to the final audio
 * format, adding gain when needed, and finishes through ProcessCompleteCallback.
 */
package app.background

import android.widget.TextView
import app.util.FileFormat
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import java.util.regex.Pattern
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.jetbrains.anko.find

class VolumeDetectCallback(private val activity: ProcessActivity) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode == 0) {
            activity.isFirstLoad = false
            var volumeIncrease = 0F
            val output = Config.getLastCommandOutput()
            // Captures the number between "mean_volume: " and " dB" in the last command's log;
            // with no match the gain stays 0.
            val pattern = Pattern.compile("mean_volume:\\s([^\"]+?)\\sdB")
            val matcher = pattern.matcher(output)
            if (matcher.find()) {
                val matchedVolume = matcher.group(1)
                if (matchedVolume != null) {
                    // gain that brings the mean volume up to -14 dB
                    val currentVolume = Math.abs(matchedVolume.toFloat())
                    volumeIncrease = currentVolume - 14
                }
            }

            if (activity.hasCustomBackground) {
                if (activity.singType == 2) {
                    (activity.find<TextView>(R.id.txtMessageProgress)).text = activity.getString(R.string.message_processing_combine_video)

                    val audioName = "${activity.audioDir}/" + "${activity.fileName}" + FileFormat.VIDEO.suffix
                    val outputCombineName = "${activity.videoDir}/" + "${activity.fileName}" + "-combine" + FileFormat.VIDEO.suffix
                    // A combined video left from an earlier run is reused. Otherwise it is built
                    // first, and CombineVideoCallback then performs the merge.
                    if (File(outputCombineName).exists()) {
                        activity.mergeAudioToVideo(
                                volumeIncrease,
                                inputs = outputCombineName,
                                videoPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.MIXED_AUDIO.suffix,
                                outputPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.VIDEO.suffix)
                    } else {
                        // Places the audioDir file and activity.videoPath side by side, stops at
                        // the shorter input and overwrites the target.
                        FFmpeg.executeAsync(
                                "-i $audioName -i ${activity.videoPath} " +
                                        "-filter_complex hstack=inputs=2:shortest=1 -vsync 2 -y $outputCombineName",
                                CombineVideoCallback(activity, volumeIncrease, outputCombineName)
                        )
                    }
                } else {
                    activity.mergeAudioToVideo(
                            volumeIncrease,
                            inputs = activity.videoPath,
                            videoPath = activity.folderFilePath,
                            outputPath = "${activity.folderDir}/" + "${activity.fileName}" + FileFormat.VIDEO.suffix)
                }
            } else {
                (activity.find<TextView>(R.id.txtMessageProgress)).text = activity.getString(R.string.message_processing_converting)

                val folderFileName = File(activity.folderDir, activity.fileName + FileFormat.MIXED_AUDIO.suffix)
                val outputFileName = File(activity.folderDir, activity.fileName + FileFormat.AUDIO.suffix)
                var outputCmd = "-i ${folderFileName.path} -y ${outputFileName.path}"

                // A gain of zero or below leaves the level unchanged, so only mixes quieter than
                // -14 dB get boosted.
                if (volumeIncrease > 0) {
                    outputCmd = "-i ${folderFileName.path} -af volume=${volumeIncrease}dB -y ${outputFileName.path}"
                }

                FFmpeg.executeAsync(outputCmd, ProcessCompleteCallback(activity))
            }
        }
    }
}
