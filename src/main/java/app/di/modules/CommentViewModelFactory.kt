package app.di.modules

import app.comment.CommentViewModel
import app.remote.service.CommentService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * CommentViewModel needs CommentService; the passed parameters are never read.
 */
val commentViewModelFactory: (Scope, DefinitionParameters) -> CommentViewModel = { scope, params -> CommentViewModel(scope.get<CommentService>()) }
