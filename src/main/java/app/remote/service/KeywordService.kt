/*
 * Declares keyword, user and song search calls alongside local keyword-cache access;
 * KeywordServiceImpl sends the search calls to KaraokeApi and the cache calls to KeywordDao,
 * leaving callers to combine them.
 */
package app.remote.service

import app.cache.entity.KeywordEntity
import mtp.media.karaoke.data.model.Keyword
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse

/**
 * This combines search endpoints with a local keyword cache: getCachedKeyword, saveCachedKeyword,
 * clearCachedKeywords and getCachedKeywords.
 */
interface KeywordService {
    suspend fun searchUsers(keyword: String, page: Int): GetListResponse<User>
    suspend fun getCachedKeyword(keyword: String): KeywordEntity?
    suspend fun saveCachedKeyword(keyword: KeywordEntity)
    suspend fun searchKeywords(type: Int, keyword: String): GetListResponse<Keyword>
    /**
     * Posts the keyword through createKeyword and returns the single created item.
     */
    suspend fun getKeyword(keyword: String): GetItemResponse<Keyword>
    /**
     * Typed Any, so callers must check or cast the value before use.
     */
    suspend fun reportKeyword(lat: String, lon: String, accuracy: String, keyword: String): Any
    suspend fun clearCachedKeywords()
    suspend fun getCachedKeywords(type: Int): List<KeywordEntity>
    suspend fun getSongsByKeyword(keyword: String, page: Int): GetListResponse<Song>
}
