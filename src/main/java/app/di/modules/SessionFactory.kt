/*
 * Constructs a FeedViewModel around the UserService resolved from the Koin scope, once per
 * invocation.
 */
package app.di.modules

import j.a.attr.FeedViewModel
import app.remote.service.UserService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sessionFactory: (Scope, DefinitionParameters) -> FeedViewModel = { scope, params -> FeedViewModel(scope.get<UserService>()) }
