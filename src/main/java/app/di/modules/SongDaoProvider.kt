/*
 * Returns the SongDao obtained through skuDao() on the AppDatabase resolved from the Koin scope,
 * sharing that database instance.
 */
package app.di.modules

import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.data.local.db.SongDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val songDaoProvider: (Scope, DefinitionParameters) -> SongDao = { scope, params ->
    scope.get<AppDatabase>().skuDao()
}
