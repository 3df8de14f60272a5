package app.di.modules

import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    single(definition = cacheProvider)
    // Qualified, so only named("logging") lookups resolve this; a plain get won't.
    single(named("logging"), definition = loggingInterceptorProvider)
    single(named("header"), definition = headerInterceptorProvider)
    single(definition = okHttpClientProvider)
    single(definition = retrofitProvider)
    single(definition = karaokeApiProvider)
}
