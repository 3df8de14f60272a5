package mtp.media.karaoke.data.remote.response

import mtp.media.karaoke.data.model.Song

/**
 * The class containing the results returned
 * from the song list request
 */
class GetSongListResponse : BaseListResponse<Song>()
