package app.sing.async

import app.download.DownloadTask
import app.download.TaskInfo
import mtp.media.karaoke.ui.screen.sing.SingActivity
import java.io.File

/**
 * Khi tải xong tệp song ca, chuyển đường dẫn tệp tạm cho activity.
 */
internal class DuetFileDownloadCallback(
        private val activity: SingActivity,
        private val tmpFile: File
): DownloadTask {


    override fun run() {
        val filePath = tmpFile.path
        // Once the download completes, the temporary file's path is handed on for conversion to
        // audio.
        activity.convertVideoToAudio(filePath)
    }

    override fun onError(error: TaskInfo) {
    }

}
