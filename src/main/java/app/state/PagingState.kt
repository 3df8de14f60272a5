/*
 * Holds mutable paging values; no checks tie page, hasMore and pageSize together.
 */
package app.state

class PagingState(
  var page: Int,
  var hasMore: Boolean,
  var pageSize: Int
)
