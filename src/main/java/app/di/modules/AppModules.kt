/*
 * Collects the Koin modules the app starts with into one list.
 */
package app.di.modules

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

object AppModules {
    /**
     * The Resources definition calls androidApplication(), so Koin must be started with an Android
     * context before it resolves.
     */
    val applicationModule = module {
        single {
            androidApplication().resources
        }
    }

    val allModules = listOf(
            applicationModule,
            AppModule.module,
            networkModule,
            ViewModelModule.module
    )
}
