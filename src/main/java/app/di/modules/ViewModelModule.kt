/*
 * Registers 27 view model definitions with Koin through the viewModel DSL, one for each factory
 * lambda. A viewModel definition ties each instance to the requesting owner's ViewModelStore. Each
 * activity or fragment therefore gets its own instance, which survives configuration changes. The
 * shown factories resolve services such as UserService and RecordingService from the singletons
 * registered in AppModule at the moment a screen first asks.
 */
package app.di.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The screens' view models, built by the factories in this package. */
object ViewModelModule {
    val module = module {
        viewModel(definition = sessionFactory)
        viewModel(definition = cacheControllerFactory)
        viewModel(definition = audioPlayerFactory)
        viewModel(definition = cacheStoreFactory)
        viewModel(definition = themeRepositoryFactory)
        viewModel(definition = settingsRepositoryFactory)
        viewModel(definition = ContentRepositoryFactory)
        viewModel(definition = ChannelRepositoryFactory)
        viewModel(definition = MediaRepositoryFactory)
        viewModel(definition = HomeRepositoryFactory)
        viewModel(definition = channelRepositoryFactory2)
        viewModel(definition = playingViewModelFactory)
        viewModel(definition = commentViewModelFactory)
        viewModel(definition = recordingViewModelFactory)
        viewModel(definition = UserRepositoryFactory)
        viewModel(definition = historyRepositoryFactory)
        viewModel(definition = TaskRepositoryFactory)
        viewModel(definition = TaskModelFactory)
        viewModel(definition = lyricRepositoryFactory)
        viewModel(definition = searchRepositoryFactory)
        viewModel(definition = favoriteRepositoryFactory)
        viewModel(definition = artistRepositoryFactory)
        viewModel(definition = profileViewModelFactory)
        viewModel(definition = loginViewModelFactory)
        viewModel(definition = walletViewModelFactory)
        viewModel(definition = genreRepositoryFactory)
        viewModel(definition = localMapperFactory)
    }
}
