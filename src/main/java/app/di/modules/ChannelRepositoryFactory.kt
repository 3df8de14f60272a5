/*
 * Koin definition function that builds a SearchSongViewModel with the KeywordService from the
 * scope. The definition parameters are not read.
 */
package app.di.modules

import app.remote.service.KeywordService
import app.search.song.SearchSongViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChannelRepositoryFactory : Function2<Scope, DefinitionParameters, SearchSongViewModel> {
	override operator fun invoke(_scope: Scope, it: DefinitionParameters): SearchSongViewModel =
			SearchSongViewModel(_scope.get<KeywordService>())
}
