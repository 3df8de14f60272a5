/*
 * Builds KeywordServiceImpl from the KaraokeApi and KeywordDao resolved in the Koin scope; if
 * either has no definition, Koin's resolution throws.
 */
package app.di.modules

import app.cache.dao.KeywordDao
import app.remote.api.KaraokeApi
import app.network.impl.KeywordServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val configDataSourceFactory: (Scope, DefinitionParameters) -> KeywordServiceImpl = { scope, params -> KeywordServiceImpl(scope.get<KaraokeApi>(), scope.get<KeywordDao>()) }
