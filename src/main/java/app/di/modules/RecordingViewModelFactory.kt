package app.di.modules

import app.karaoke.recording.RecordingViewModel
import app.remote.service.RecordingService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * RecordingViewModel needs RecordingService; the passed parameters are never read.
 */
val recordingViewModelFactory: (Scope, DefinitionParameters) -> RecordingViewModel = { scope, params -> RecordingViewModel(scope.get<RecordingService>()) }
