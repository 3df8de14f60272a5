/*
 * Opens private SharedPreferences named after the app's package, using the Context resolved from
 * the Koin scope, and hands them out as a definition.
 */
package app.di.modules

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val appPreferencesProvider: (Scope, DefinitionParameters) -> SharedPreferences = { scope, params ->
    val ctx: Context = scope.get<Context>()
    ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
}
