/*
 * Handles the end of an FFmpeg run. On success it copies the produced file into the public
 * Downloads folder, tells the user and cleans up. On failure it shows the return code in a toast.
 */
package app.profile.ui

import com.arthenica.mobileffmpeg.ExecuteCallback
import android.os.Environment
import android.widget.Toast
import app.cache.dao.showDialog
import app.util.FileUtils
import camerax.core.EnumValueHelpers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mtp.media.karaoke.R

class RecordingDownloader(
    val fragment: ProfileRecordingFragment,
    val filePath: String,
    val fileName: String,
    val tempFile: File
): ExecuteCallback {

    override fun apply(executionId: Long, returnCode: Int) {
        // A return code of 0 means success. tempFile is deleted only on this branch, even when the
        // output file is absent.
        if (returnCode == 0) {
            val fileOutput = File(filePath)
            if (fileOutput.exists()) {
                FileUtils.copyFile(
                    fileOutput,
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).toString() + "/" + fileName + EnumValueHelpers.toExtension(3)
                )
                // Output removal waits five seconds on a global scope, so it can outlive the
                // fragment.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(5000L)
                    fileOutput.delete()
                }
                // No dialog appears if the fragment is detached.
                fragment.activity?.showDialog(
                    fragment.getString(R.string.title_download_recording_success),
                    fragment.getString(R.string.message_download_recording_success),
                    fragment.getString(R.string.ok)
                )
            }

            tempFile.delete()
        } else {
            // For example, returnCode 1 gives "Async command execution failed with returnCode=1."
            val message = String.format(
                "Async command execution failed with returnCode=%d.", returnCode
            )
            fragment.activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
        }
    }
}
