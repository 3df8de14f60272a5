package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonParser
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Base of the app's view models: a loading flag shown by the screen, and the error events that
 * handleError raises from a failed request (the screen shows one dialog per event).
 */
abstract class BaseViewModel : ViewModel() {

    @JvmField
    val isLoading = MutableLiveData<Boolean>().apply { value = false }

    private val errorMessage = MutableLiveData<String>()
    private val connectionEvent = MutableLiveData<Unit>()
    private val timeoutEvent = MutableLiveData<Unit>()
    private val unauthorizedEvent = MutableLiveData<Unit>()
    private val navigationEvent = MutableLiveData<Unit>()
    private val defaultErrorEvent = MutableLiveData<Unit>()

    /** A message from the server, shown as it is. */
    fun errorMessage(): LiveData<String> = errorMessage

    /** The server cannot be reached. */
    fun connectionEvent(): LiveData<Unit> = connectionEvent

    /** The server did not answer in time. */
    fun timeoutEvent(): LiveData<Unit> = timeoutEvent

    /** The server refuses this version of the app (HTTP 426): the user must update. */
    fun unauthorizedEvent(): LiveData<Unit> = unauthorizedEvent

    /** The server is down for maintenance (HTTP 503). */
    fun navigationEvent(): LiveData<Unit> = navigationEvent

    /** Any other failure. */
    fun defaultErrorEvent(): LiveData<Unit> = defaultErrorEvent

    fun showLoading() {
        isLoading.value = true
    }

    fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Ends the loading state and turns the failure into one of the error events. An HTTP error
     * whose body carries a "message" shows that message.
     */
    open suspend fun handleError(throwable: Throwable?) {
        withContext(Dispatchers.Main) {
            isLoading.value = false
            when (throwable) {
                is UnknownHostException, is ConnectException -> connectionEvent.value = Unit
                is SocketTimeoutException -> timeoutEvent.value = Unit
                is HttpException -> when (throwable.code()) {
                    426 -> unauthorizedEvent.value = Unit
                    503 -> navigationEvent.value = Unit
                    else -> serverMessage(throwable)?.let { errorMessage.value = it }
                        ?: run { defaultErrorEvent.value = Unit }
                }
                else -> defaultErrorEvent.value = Unit
            }
        }
    }

    private fun serverMessage(exception: HttpException): String? = try {
        exception.response()?.errorBody()?.string()?.let {
            JsonParser.parseString(it).asJsonObject.get("message")?.asString
        }?.takeIf { it.isNotBlank() }
    } catch (e: Exception) {
        null
    }

    /** Hands its view model to the coroutine exception handler that reports to handleError. */
    class ExceptionHandlerFactory(val viewModel: BaseViewModel)
}
