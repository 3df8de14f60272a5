package app.di.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The screens' view models, built by the factories in this package. */
object ViewModelModule {
    val module = module {
        viewModel(definition = searchRepositoryFactory)
        viewModel(definition = favoriteRepositoryFactory)
        viewModel(definition = artistRepositoryFactory)
    }
}
