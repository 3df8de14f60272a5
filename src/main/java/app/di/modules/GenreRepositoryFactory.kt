/*
 * Builds a BlockViewModel around the UserService resolved from the Koin scope, producing a new
 * instance each time it runs.
 */
package app.di.modules

import app.remote.service.UserService
import mtp.media.karaoke.ui.screen.profile.block2.BlockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val genreRepositoryFactory: (Scope, DefinitionParameters) -> BlockViewModel = { scope, params -> BlockViewModel(scope.get<UserService>()) }
