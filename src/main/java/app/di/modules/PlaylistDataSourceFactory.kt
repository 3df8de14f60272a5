/*
 * Wraps the KaraokeApi resolved from the Koin scope in a new PresentServiceImpl instance on every
 * invocation.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.network.impl.PresentServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val playlistDataSourceFactory: (Scope, DefinitionParameters) -> PresentServiceImpl = { scope, params -> PresentServiceImpl(scope.get<KaraokeApi>()) }
