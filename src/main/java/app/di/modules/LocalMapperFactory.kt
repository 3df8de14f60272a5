/*
 * Builds a RecordingRankingViewModel around the RecordingService resolved from the Koin scope,
 * creating a new instance each time the lambda is invoked.
 */
package app.di.modules

import app.remote.service.RecordingService
import j.a.a.a.a.recording.ranking.RecordingRankingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val localMapperFactory: (Scope, DefinitionParameters) -> RecordingRankingViewModel = { scope, params -> RecordingRankingViewModel(scope.get<RecordingService>()) }
