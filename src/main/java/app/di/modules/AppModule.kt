/*
 * Declares the app-wide Koin singletons: preferences, Gson, the preference store, the database,
 * three DAOs, and seven remote services, each built by a factory. Koin builds each single once,
 * when it is first requested, and hands that same instance to every later get.
 */
package app.di.modules

import app.remote.service.CommentService
import app.remote.service.KeywordService
import app.remote.service.NotificationService
import app.remote.service.PresentService
import app.remote.service.RecordingService
import app.remote.service.SongService
import app.remote.service.UserService
import org.koin.dsl.module

/** Storage, the database with its DAOs, and the services over KaraokeApi, each under its interface. */
object AppModule {
    @JvmField
    val module = module {
        single(definition = appPreferencesProvider)
        single(definition = gsonProviderFactory)
        single(definition = preferenceStoreFactory)
        single(definition = databaseProvider)
        single(definition = playlistDaoProvider)
        single(definition = artistDaoProvider)
        single(definition = songDaoProvider)
        // The type argument registers the instance under the service interface, so
        // get<UserService>() in the view model factories resolves to it.
        single<UserService>(definition = coverDataSourceFactory)
        single<CommentService>(definition = songDataSourceFactory)
        single<KeywordService>(definition = configDataSourceFactory)
        single<NotificationService>(definition = userDataSourceFactory)
        single<PresentService>(definition = playlistDataSourceFactory)
        single<RecordingService>(definition = remoteDataSourceFactory)
        single<SongService>(definition = thumbnailDataSourceFactory)
    }
}
