/*
 * Constructs an ExploreViewModel from the RecordingService and UserService resolved in the Koin
 * scope, passed in that order; both must be resolvable.
 */
package app.di.modules

import app.remote.service.RecordingService
import app.remote.service.UserService
import app.explore.ExploreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val audioPlayerFactory: (Scope, DefinitionParameters) -> ExploreViewModel = { scope, params -> ExploreViewModel(scope.get<RecordingService>(), scope.get<UserService>()) }
