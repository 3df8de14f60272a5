/*
 * Koin definition function that builds a GiftViewModel with the PresentService from the scope. It
 * ignores the definition parameters.
 */
package app.di.modules

import app.gift.GiftViewModel
import app.remote.service.PresentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRepositoryFactory : Function2<Scope, DefinitionParameters, GiftViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): GiftViewModel =
			GiftViewModel(_scope.get<PresentService>())
}
