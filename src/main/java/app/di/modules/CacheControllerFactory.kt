/*
 * Creates a FeedAdapter with no injected dependencies and ignores the scope entirely.
 */
package app.di.modules

import app.feed.FeedAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val cacheControllerFactory: (Scope, DefinitionParameters) -> FeedAdapter = { scope, params -> FeedAdapter() }
