/*
 * Constructs an ImageViewModel from the UserService resolved in the Koin scope, creating a new
 * instance per invocation.
 */
package app.di.modules

import app.remote.service.UserService
import app.image.viewer.ImageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val lyricRepositoryFactory: (Scope, DefinitionParameters) -> ImageViewModel = { scope, params -> ImageViewModel(scope.get<UserService>()) }
