/*
 * Calls repository.getKeyword and discards its result; exceptions reach the caller.
 */
package app.search

internal suspend fun SearchViewModel.createKeyword(keyword: String) {
    repository.getKeyword(keyword)
}
