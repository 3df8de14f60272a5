/*
 * Wraps the KaraokeApi resolved from the Koin scope in a new ApiServiceImpl instance.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.network.impl.ApiServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val coverDataSourceFactory: (Scope, DefinitionParameters) -> ApiServiceImpl = { scope, params -> ApiServiceImpl(scope.get<KaraokeApi>()) }
