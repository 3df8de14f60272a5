/*
 * Constructs a UserViewModel backed by the UserService resolved from the Koin scope, each time the
 * lambda runs.
 */
package app.di.modules

import app.remote.service.UserService
import app.ui.user.UserViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val channelRepositoryFactory2: (Scope, DefinitionParameters) -> UserViewModel = { scope, params -> UserViewModel(scope.get<UserService>()) }
