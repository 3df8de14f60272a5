/*
 * Wraps the KaraokeApi resolved from the Koin scope in a new SongServiceImpl instance on every
 * invocation.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.network.impl.SongServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val thumbnailDataSourceFactory: (Scope, DefinitionParameters) -> SongServiceImpl = { scope, params -> SongServiceImpl(scope.get<KaraokeApi>()) }
