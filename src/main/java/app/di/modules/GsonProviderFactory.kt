/*
 * Returns a Gson with default settings, taking nothing from the Koin scope.
 */
package app.di.modules

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val gsonProviderFactory: (Scope, DefinitionParameters) -> Gson = { scope, params -> Gson() }
