package app.di.modules

import app.login.LoginViewModel
import app.remote.service.UserService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LoginViewModel needs UserService; throws at resolution if unregistered.
 */
val loginViewModelFactory: (Scope, DefinitionParameters) -> LoginViewModel = { scope, params -> LoginViewModel(scope.get<UserService>()) }
