package app.di.modules

import app.cache.dao.BillingRepository
import app.remote.service.UserService
import app.wallet.billing.WalletViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Argument order per constructor: the sku DAO, the Application, then UserService.
 */
val walletViewModelFactory: (Scope, DefinitionParameters) -> WalletViewModel = { scope, params -> WalletViewModel(scope.get<BillingRepository>(), scope.androidApplication(), scope.get<UserService>()) }
