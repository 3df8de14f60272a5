/*
 * Builds the KaraokeApi implementation from the Retrofit instance in the Koin scope, so the base
 * URL, JSON converter and HTTP client set there carry over to every call.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceFactory : Function2<Scope, DefinitionParameters, KaraokeApi> {
  override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): KaraokeApi {
    val retrofit = scope.get<Retrofit>()
    return retrofit.create(KaraokeApi::class.java)
  }
}
