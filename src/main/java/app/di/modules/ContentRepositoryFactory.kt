/*
 * Koin definition function that builds a SearchViewModel with the KeywordService from the scope.
 * It ignores the definition parameters.
 */
package app.di.modules

import app.remote.service.KeywordService
import app.search.SearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentRepositoryFactory : Function2<Scope, DefinitionParameters, SearchViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): SearchViewModel =
			SearchViewModel(_scope.get<KeywordService>())
}
