package app.search

import app.cache.entity.KeywordEntity

internal suspend fun SearchViewModel.insertRecentKeyword(keyword: String, timestamp: Long) {
    // Refresh the timestamp of a cached keyword, or cache a new one
    val entity = repository.getCachedKeyword(keyword)?.also {
        it.updatedAt = timestamp
    } ?: KeywordEntity(
        name = keyword,
        createdAt = timestamp,
        updatedAt = timestamp
    )

    // An existing entity keeps its createdAt; only updatedAt changes.
    repository.saveCachedKeyword(entity)
}
