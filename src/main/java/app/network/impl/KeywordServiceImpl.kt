/*
 * Implements KeywordService over two sources: search and keyword calls go to KaraokeApi, while the
 * cached-keyword methods read and write rows through KeywordDao. Neither side calls the other, so
 * callers decide when to cache a remote result.
 */
package app.network.impl

import app.cache.dao.KeywordDao
import app.cache.entity.KeywordEntity
import app.remote.api.KaraokeApi
import app.remote.service.KeywordService

class KeywordServiceImpl(
    private val api: KaraokeApi,
    private val keywordDao: KeywordDao
) : KeywordService {
    override suspend fun searchUsers(keyword: String, page: Int) = api.searchUsers(keyword, page)
    /**
     * A null from the DAO is passed through unchanged.
     */
    override suspend fun getCachedKeyword(keyword: String): KeywordEntity? = keywordDao.findByName(keyword)
    /**
     * The block body drops whatever insert returns, so the override returns Unit as the interface
     * declares.
     */
    override suspend fun saveCachedKeyword(keyword: KeywordEntity) { keywordDao.insert(keyword) }
    override suspend fun searchKeywords(type: Int, keyword: String) = api.getKeywords(type, keyword)
    override suspend fun getKeyword(keyword: String) = api.createKeyword(keyword)
    override suspend fun reportKeyword(lat: String, lon: String, accuracy: String, keyword: String) = api.getSearchSuggestions(query = lat, client = lon, ds = accuracy, hl = keyword)
    override suspend fun clearCachedKeywords() = keywordDao.deleteAll()
    // The cached keywords are not filtered by type.
    override suspend fun getCachedKeywords(type: Int): List<KeywordEntity> = keywordDao.getAll()
    override suspend fun getSongsByKeyword(keyword: String, page: Int) = api.searchSongs(keyword, page)
}
