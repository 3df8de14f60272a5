/*
 * Koin definition function that builds a ShareViewModel with the RecordingService from the scope.
 * It ignores the definition parameters.
 */
package app.di.modules

import app.share.ShareViewModel
import app.remote.service.RecordingService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaskModelFactory : Function2<Scope, DefinitionParameters, ShareViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): ShareViewModel =
			ShareViewModel(_scope.get<RecordingService>())
}
