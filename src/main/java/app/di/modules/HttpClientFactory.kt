/*
 * Assembles the shared OkHttpClient. It takes the interceptors qualified "logging" and "header"
 * from the Koin scope, sets a 10-second connect and read timeout, and adds a Stetho network
 * interceptor.
 */
package app.di.modules

import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object HttpClientFactory : Function2<Scope, DefinitionParameters, OkHttpClient> {
  override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): OkHttpClient {
    val loggingInterceptor = scope.get<Interceptor>(named("logging"))
    val headerInterceptor = scope.get<Interceptor>(named("header"))

    val timeout = 10L
    return OkHttpClient.Builder()
      .connectTimeout(timeout, TimeUnit.SECONDS)
      .readTimeout(timeout, TimeUnit.SECONDS)
      .addInterceptor(headerInterceptor)
      .addInterceptor(loggingInterceptor)
      .addNetworkInterceptor(StethoInterceptor())
      .build()
  }
}
