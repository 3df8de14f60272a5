/*
 * Koin definition function that builds a SearchUserViewModel with the KeywordService from the
 * scope. The definition parameters are not read.
 */
package app.di.modules

import app.remote.service.KeywordService
import app.search.user.SearchUserViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaRepositoryFactory : Function2<Scope, DefinitionParameters, SearchUserViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): SearchUserViewModel =
			SearchUserViewModel(_scope.get<KeywordService>())
}
