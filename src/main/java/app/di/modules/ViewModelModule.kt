package app.di.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The screens' view models, built by the factories in this package. */
object ViewModelModule {
    val module = module {
        viewModel(definition = profileViewModelFactory)
        viewModel(definition = loginViewModelFactory)
        viewModel(definition = walletViewModelFactory)
        viewModel(definition = genreRepositoryFactory)
        viewModel(definition = localMapperFactory)
    }
}
