/*
 * Constructs a PresentViewModel from the PresentService resolved in the Koin scope, creating a new
 * instance per invocation.
 */
package app.di.modules

import app.remote.service.PresentService
import app.gift.present.PresentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val historyRepositoryFactory: (Scope, DefinitionParameters) -> PresentViewModel = { scope, params -> PresentViewModel(scope.get<PresentService>()) }
