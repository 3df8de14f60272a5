package app.sing.async

import app.download.DownloadTask
import app.download.TaskInfo
import android.widget.TextView
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.sing.SingActivity

/** Khi tải xong bản ghi song ca: đánh dấu đã tải và hiện chữ bắt đầu. */
internal class DuetDownloadStartCallback(private val singActivity: SingActivity) : DownloadTask {


    override fun run() {
        // Marks the duet as preloaded before the start label replaces the percentage text.
        singActivity.isPreloaded = true
        singActivity.findViewById<TextView>(R.id.txtProgress)!!.text =
                singActivity.resources.getText(R.string.text_start)
    }

    override fun onError(error: TaskInfo) {
    }

}
