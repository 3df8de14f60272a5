/*
 * Builds a NotificationServiceImpl around the KaraokeApi resolved from the Koin scope, creating a
 * new instance each time the lambda runs.
 */
package app.di.modules

import app.remote.api.KaraokeApi
import app.network.impl.NotificationServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val userDataSourceFactory: (Scope, DefinitionParameters) -> NotificationServiceImpl = { scope, params -> NotificationServiceImpl(scope.get<KaraokeApi>()) }
