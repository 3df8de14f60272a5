/*
 * Publishes keywords searched by search_count DESC to popularKeywords; null results leave it
 * unchanged.
 */
package app.search

internal suspend fun SearchViewModel.loadMostKeywords() {
    try {
        repository.searchKeywords(1, "search_count DESC").results?.let {
            popularKeywords.value = it
        }
    } catch (e: Exception) {
        handleError(e)
    }
}
