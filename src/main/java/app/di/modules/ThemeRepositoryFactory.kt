/*
 * Creates a SelrovexViewModel with no injected dependencies, ignoring the Koin scope.
 */
package app.di.modules

import app.selrovex.SelrovexViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val themeRepositoryFactory: (Scope, DefinitionParameters) -> SelrovexViewModel = { scope, params ->
    SelrovexViewModel()
}
