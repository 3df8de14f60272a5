/*
 * Declares a Koin module of six singleton definitions; the two taken from ServiceModule carry the
 * "logging" and "header" qualifiers, so consumers must request them by those names.
 */
package app.di.modules

import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.ServiceModule

val networkModule = module {
    single(definition = CacheFactory)
    single(named("logging"), definition = ServiceModule.LOGGING_INTERCEPTOR)
    single(named("header"), definition = ServiceModule.AUTH_INTERCEPTOR)
    single(definition = HttpClientFactory)
    single(definition = RetrofitFactory)
    single(definition = ApiServiceFactory)
}
