package app.di.modules

import app.playing.PlayingViewModel
import app.remote.service.RecordingService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PlayingViewModel needs RecordingService; the passed parameters are never read.
 */
val playingViewModelFactory: (Scope, DefinitionParameters) -> PlayingViewModel = { scope, params -> PlayingViewModel(scope.get<RecordingService>()) }
