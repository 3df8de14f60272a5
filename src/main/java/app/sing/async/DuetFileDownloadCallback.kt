package app.sing.async

import mtp.media.karaoke.ui.screen.sing.SingActivity
import java.io.File

/**
 * Khi tải xong tệp song ca, chuyển đường dẫn tệp tạm cho activity.
 */
internal class DuetFileDownloadCallback(
        private val activity: SingActivity,
        private val tmpFile: File
): c.j.b {


    override fun a() {
        val filePath = tmpFile.path
        // Once the download completes, the temporary file's path is handed on for conversion to
        // audio.
        activity.convertVideoToAudio(filePath)
    }

    override fun b(error: c.j.a) {
    }

}
