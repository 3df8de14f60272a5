/*
 * Copies a recording that already sits in the app's storage directory to a file the user can keep.
 * With type 1 it copies the file with extension toExtension(6) into the public Downloads folder,
 * schedules the source for deletion and shows a success dialog. Any other type gives FFmpeg a
 * command that writes a copy beside the source, named after the title and carrying title, album
 * and artist metadata. That command copies the audio stream instead of re-encoding it, and
 * RecordingDownloader receives the result.
 */
package app.profile.ui

import com.arthenica.mobileffmpeg.FFmpeg
import android.os.Environment
import app.cache.dao.showDialog
import app.download.DownloadTask
import camerax.core.EnumValueHelpers
import app.download.TaskInfo
import app.storage.prefs.PrefsHolder
import app.util.FileUtils
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User

class RecordingDownloadTask(
    private val profileRecordingFragment: ProfileRecordingFragment,
    private val type: Int,
    private val recordingFile: String,
    private val recordingName: String,
): DownloadTask {

    override fun onError(error: TaskInfo) {

    }

    override fun run() {
        if (type == 1) {
            val sourcePath =
                File(
                    FileUtils.getStorageDir(profileRecordingFragment.requireContext()),
                    "${recordingFile}${EnumValueHelpers.toExtension(6)}"
                )
            val destPath =
                "${
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                }/$recordingName${EnumValueHelpers.toExtension(6)}"
            // When the source file is missing, nothing happens and no dialog is shown.
            if (sourcePath.exists()) {
                FileUtils.copyFile(sourcePath, destPath)
                // The downloaded source is deleted five seconds later, on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    deleteVideoFileDelayed(sourcePath)
                }

                profileRecordingFragment.activity?.showDialog(title = profileRecordingFragment.getString(R.string.title_download_recording_success),
                    message = profileRecordingFragment.getString(R.string.message_download_recording_success),
                    textPositive = profileRecordingFragment.getString(R.string.ok),
                    dismissOnClick = true
                )
            }
        } else {
            val sourcePath =
                File(
                    FileUtils.getStorageDir(profileRecordingFragment.requireContext()),
                    "${recordingFile}${EnumValueHelpers.toExtension(3)}"
                )
            // The title is cleaned once and used in both the metadata and the file name, so a name
            // like My "Song" becomes My Song in both.
            val recordingTitle = argumentText(recordingName)
            // With no current_user stored, Gson returns null, and toString then gives the text
            // "null", which becomes the artist.
            val artistName = argumentText(
                Gson().fromJson(
                    PrefsHolder.preferences.getString("current_user", null), User::class.java
                )?.fullName.toString()
            )
            val destPath =
                "${
                    FileUtils.getStorageDir(
                        profileRecordingFragment.requireContext()
                    )
                }/$recordingTitle${EnumValueHelpers.toExtension(3)}"
            // -y lets FFmpeg overwrite a file that already exists at destPath.
            val cmd =
                "-i ${sourcePath.path} -metadata title=\"$recordingTitle\" -metadata album=\"Hakara - Hát karaoke\" -metadata artist=\"$artistName\" -c:a copy -y \"$destPath\""
            // Returns at once; RecordingDownloader gets the destination, name and source for the
            // finished run.
            FFmpeg.executeAsync(
                cmd,
                RecordingDownloader(profileRecordingFragment, destPath, recordingName, sourcePath)
            )
        }
    }

    // keeps a value inside its quoted command argument
    private fun argumentText(value: String): String =
        value.filterNot { it == '"' || it == '\\' }
}
