/*
 * Provides an OkHttp response cache stored directly in the app's cache directory.
 */
package app.di.modules

import android.content.Context
import okhttp3.Cache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheFactory : Function2<Scope, DefinitionParameters, Cache> {
  override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Cache {
    val appContext = scope.get<Context>()
    // 10 × 1024 × 1024 = 10,485,760 bytes, so the cache is capped at 10 MiB.
    val cacheSize = 10L * 1024 * 1024
    return Cache(appContext.cacheDir, cacheSize)
  }
}
