package unnamed

import app.download.Downloader
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.profile.ui.DownloadProgressListener
import app.profile.ui.NoOpCallback
import app.profile.ui.ProfileRecordingFragment
import app.profile.ui.RecordingDownloadTask
import app.share.ShareFragment
import app.storage.common.ui.showToast
import app.util.FileUtils
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

/**
 * RecordingActionHandler handler to handle action when click in menu Recording
 *
 * For the share action [first] is the dialog and [second] the recording;
 * for the other actions [first] is the recording and [second] the dialog.
 */
class RecordingActionHandler4(
    private val actionId: Int,
    private val host: ProfileRecordingFragment,
    private val first: Any,
    private val second: Any
) : () -> Unit
{
    override fun invoke() {
        when(actionId) {
            // Share is the only action where the dialog comes first. Swapping the arguments makes
            // these casts throw ClassCastException.
            0 -> {//Share
                (first as c.n.b.e.i.d).dismiss()
                val recording = second as Recording
                val user = recording.user
                // (user?.fullName).toString() yields the text "null" when there is no user or
                // name.
                ShareFragment.newInstance(
                    recording.id,
                    recording.name,
                    (user?.fullName).toString(),
                    recording.shareUrl
                ).show(host.requireActivity().supportFragmentManager, "share_popup")
            }
            1 -> {//Copy URL
                val recording = first as Recording
                val clipboard = host.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The parameter is appended with '&', so shareUrl is expected to already carry a
                // query string.
                val link = recording.shareUrl + "&share_type=copylink"
                val clip = ClipData.newPlainText(null, link)
                clipboard.setPrimaryClip(clip)
                host.activity.showToast(R.string.msg_copy_link)
                (second as c.n.b.e.i.d).dismiss()
            }
            2 -> {//Download
                val permList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                var hasPermission = true
                for (permission in permList) {
                    val readPermission = ContextCompat.checkSelfPermission(host.requireActivity(), permission)
                    if (readPermission != PackageManager.PERMISSION_GRANTED)  {
                        // With the permission missing, it is requested with request code 0 and
                        // nothing is downloaded. The dialog stays open, and the user must choose
                        // Download again.
                        ActivityCompat.requestPermissions(host.requireActivity(), permList, 0)
                        hasPermission = false
                        break
                    }
                }

                if (hasPermission) {
                    val recording = first as Recording
                    val url = recording.url
                    val videoId = recording.id.toString()
                    val name = recording.name
                    val format = recording.format
                    // Format 1 is saved under the x(6) name; every other format reuses the x(3)
                    // audio name.
                    val isOnlyVideo = format == 1
                    //Audio file
                    val audioFileName = videoId + camerax.core.EnumValueHelpers.toExtension(3)
                    //Video file
                    val fileName = if (isOnlyVideo) videoId + camerax.core.EnumValueHelpers.toExtension(6) else audioFileName
                    val fileDir = FileUtils.getDownloadDir(host.requireContext())
                    val downloadRequest = Downloader.download(url, fileDir, fileName)
                    val downloaderTask = downloadRequest.build()
                    downloaderTask.completionCallback = NoOpCallback
                    downloaderTask.progressCallback = DownloadProgressListener
                    downloaderTask.start(RecordingDownloadTask(host, format, videoId, name))
                    (second as c.n.b.e.i.d).dismiss()
                    host.activity?.showToast(R.string.txt_downloading_recording)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
