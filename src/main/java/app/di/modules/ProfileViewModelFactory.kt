package app.di.modules

import app.profile.ui.ProfileViewModel
import app.remote.service.UserService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ProfileViewModel needs UserService; throws at resolution if unregistered.
 */
val profileViewModelFactory: (Scope, DefinitionParameters) -> ProfileViewModel = { scope, params -> ProfileViewModel(scope.get<UserService>()) }
