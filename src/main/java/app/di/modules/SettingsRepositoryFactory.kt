/*
 * Builds a SongViewModel from the SongService resolved in the Koin scope, creating a new instance
 * each time it runs.
 */
package app.di.modules

import app.remote.service.SongService
import app.selrovex.SongViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val settingsRepositoryFactory: (Scope, DefinitionParameters) -> SongViewModel = { scope, params -> SongViewModel(scope.get<SongService>()) }
