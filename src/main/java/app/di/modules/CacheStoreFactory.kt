/*
 * Builds a NotificationViewModel around the NotificationService resolved from the Koin scope,
 * creating a new instance on every invocation.
 */
package app.di.modules

import app.remote.service.NotificationService
import app.notification.ui.NotificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val cacheStoreFactory: (Scope, DefinitionParameters) -> NotificationViewModel = { scope, params -> NotificationViewModel(scope.get<NotificationService>()) }
