/*
 * Koin definition function that creates a SongDetailViewModel with no dependencies. It uses
 * neither the scope nor the parameters.
 */
package app.di.modules

import app.ui.songdetail.SongDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeRepositoryFactory : Function2<Scope, DefinitionParameters, SongDetailViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): SongDetailViewModel =
			SongDetailViewModel()
}
