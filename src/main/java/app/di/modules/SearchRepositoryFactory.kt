/*
 * Builds a SingViewModel from the RecordingService and SongService resolved in the Koin scope, in
 * that constructor order, creating a new instance each call.
 */
package app.di.modules

import app.remote.service.RecordingService
import app.remote.service.SongService
import app.sing.async.SingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val searchRepositoryFactory: (Scope, DefinitionParameters) -> SingViewModel = { scope, params -> SingViewModel(scope.get<RecordingService>(), scope.get<SongService>()) }
