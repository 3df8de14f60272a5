/*
 * Declares song lookups: one song by id, a filtered list via string parameters, and a link
 * resolved from a URL, the last two with dedicated response types.
 */
package app.remote.service

import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetSongLinkResponse
import mtp.media.karaoke.data.remote.response.GetSongListResponse

interface SongService {
    suspend fun getSong(id: Int): GetItemResponse<Song>
    suspend fun getSongs(params: HashMap<String, String>): GetSongListResponse
    suspend fun getSongLink(url: String): GetSongLinkResponse
}
