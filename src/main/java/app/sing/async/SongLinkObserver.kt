/*
 * Reacts to a song-link result. A status of 200 starts downloading the returned link under the
 * given title, and any other status shows a download-error toast.
 */
package app.sing.async

import androidx.lifecycle.Observer
import app.cache.dao.showToast
import mtp.media.karaoke.R
import mtp.media.karaoke.data.remote.response.GetSongLinkResponse
import mtp.media.karaoke.ui.screen.sing.SingActivity

internal class SongLinkObserver<T>(private val activity: SingActivity, private val songTitle: String): Observer<T> {

    override fun onChanged(resource: T) {
        // The cast throws if the observed value is not a GetSongLinkResponse.
        val response = (resource as GetSongLinkResponse)
        if (response.status == 200) {
            activity.downloadMedia(response.link, songTitle)
        } else {
            activity.showToast(R.string.txt_error_download_song)
        }
    }

}
