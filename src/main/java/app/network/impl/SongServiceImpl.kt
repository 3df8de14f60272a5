/*
 * Implements SongService by forwarding song lookup, list and link requests unchanged to
 * KaraokeApi, with no caching.
 */
package app.network.impl

import app.remote.api.KaraokeApi
import app.remote.service.SongService

class SongServiceImpl(private val api: KaraokeApi) : SongService {
    override suspend fun getSong(id: Int) = api.getSong(id)
    override suspend fun getSongs(params: HashMap<String, String>) = api.getSongs(params)
    override suspend fun getSongLink(url: String) = api.getSongLink(url)
}
