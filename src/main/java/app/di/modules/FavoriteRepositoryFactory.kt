/*
 * Constructs a DraftViewModel from the RecordingService resolved in the Koin scope, creating a new
 * instance per invocation.
 */
package app.di.modules

import app.remote.service.RecordingService
import app.profile.draft.DraftViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val favoriteRepositoryFactory: (Scope, DefinitionParameters) -> DraftViewModel = { scope, params -> DraftViewModel(scope.get<RecordingService>()) }
