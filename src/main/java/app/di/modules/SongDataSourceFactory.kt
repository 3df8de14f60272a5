/*
 * Wraps the KaraokeApi resolved from the Koin scope in a new CommentServiceImpl instance on every
 * invocation.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.network.impl.CommentServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val songDataSourceFactory: (Scope, DefinitionParameters) -> CommentServiceImpl = { scope, params -> CommentServiceImpl(scope.get<KaraokeApi>()) }
