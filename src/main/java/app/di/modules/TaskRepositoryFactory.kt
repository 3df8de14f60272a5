/*
 * Koin definition function that builds a FanGiftViewModel with the PresentService from the scope.
 * The definition parameters are not read.
 */
package app.di.modules

import app.ui.gift.fan.FanGiftViewModel
import app.remote.service.PresentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaskRepositoryFactory : Function2<Scope, DefinitionParameters, FanGiftViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): FanGiftViewModel =
			FanGiftViewModel(_scope.get<PresentService>())
}
