/*
 * Returns the KeywordDao exposed by the AppDatabase resolved from the Koin scope, so the DAO
 * shares that database instance.
 */
package app.di.modules

import mtp.media.karaoke.data.local.db.AppDatabase
import app.cache.dao.KeywordDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val playlistDaoProvider: (Scope, DefinitionParameters) -> KeywordDao = { scope, params ->
    scope.get<AppDatabase>().keywordDao()
}
