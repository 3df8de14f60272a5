/*
 * Builds a PrefsStore from the SharedPreferences and Gson resolved in the Koin scope, passed in
 * that order; both need definitions registered.
 */
package app.di.modules

import android.content.SharedPreferences
import com.google.gson.Gson
import app.storage.prefs.PrefsStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val preferenceStoreFactory: (Scope, DefinitionParameters) -> PrefsStore = { scope, params -> PrefsStore(scope.get<SharedPreferences>(), scope.get<Gson>()) }
