/*
 * Coroutine exception handler that passes any uncaught exception to the owning factory's view
 * model. It does so by launching handleError in a new coroutine on that view model's
 * viewModelScope, which runs on the main dispatcher.
 */
package app.ui.base

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val owner: BaseViewModel.ExceptionHandlerFactory
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    owner.viewModel.viewModelScope.launch {
      owner.viewModel.handleError(exception)
    }
  }
}
