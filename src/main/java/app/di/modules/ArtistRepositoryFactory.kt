/*
 * Builds a DuetInviteViewModel from the RecordingService resolved in the Koin scope, creating a
 * new instance each time the lambda runs.
 */
package app.di.modules

import app.remote.service.RecordingService
import app.duet.invite.DuetInviteViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val artistRepositoryFactory: (Scope, DefinitionParameters) -> DuetInviteViewModel = { scope, params -> DuetInviteViewModel(scope.get<RecordingService>()) }
