/*
 * Builds the Retrofit instance on top of the OkHttpClient from the Koin scope, converting JSON
 * request and response bodies with Gson.
 */
package app.di.modules

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory : Function2<Scope, DefinitionParameters, Retrofit> {
  override fun invoke(_scope: Scope, defParams: DefinitionParameters): Retrofit {
    val okHttpClient = _scope.get<OkHttpClient>()
    return Retrofit.Builder()
      .addConverterFactory(GsonConverterFactory.create(Gson()))
      // The setting karaoke.api_url points the app at another server, such as a local stand-in.
      .baseUrl(System.getProperty("karaoke.api_url", "https://api.songapp.example/"))
      .client(okHttpClient)
      .build()
  }
}
