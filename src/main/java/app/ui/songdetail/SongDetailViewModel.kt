/*
 * Holds the song selected on the song detail screen as observable LiveData.
 */
package app.ui.songdetail

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import mtp.media.karaoke.data.model.Song

class SongDetailViewModel : BaseViewModel() {
    var selectedSong: MutableLiveData<Song> = MutableLiveData()
}
