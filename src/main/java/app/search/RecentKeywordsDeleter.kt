/*
 * Clears every cached keyword through the repository; exceptions reach the caller.
 */
package app.search

internal suspend fun SearchViewModel.deleteRecentKeywords() {
    repository.clearCachedKeywords()
}
