/*
 * Wraps an API failure with its category and, depending on that category, a server error body, a
 * raw Retrofit response or a cause; message then reads its text from whichever of these matches
 * the category.
 */
package app.remote.api

import retrofit2.Response

import mtp.media.karaoke.data.remote.response.ServerErrorResponse

class ApiException(
    val errorType: ErrorType,
    val serverError: ServerErrorResponse? = null,
    val errorResponse: Response<*>? = null,
    val statusCode: Int = 0,
    cause: Throwable? = null
)
    : RuntimeException(cause?.message, cause)
{
    /**
     * This overrides the message passed to the superclass, so an HTTP error built by httpError,
     * which has no cause, takes its text from the raw response.
     */
    override val message: String?
        get()
        {
            return when (errorType)
            {
                ErrorType.NETWORK       -> cause?.message
                // HTTP status message of the raw response
                ErrorType.HTTP          -> errorResponse?.raw()?.message
                ErrorType.SERVER        -> serverError?.message
                ErrorType.UNEXPECTED    -> cause?.message
            }
        }

    companion object
    {
        fun httpError(response: Response<*>?, statusCode: Int): ApiException
        {
            return ApiException(errorType = ErrorType.HTTP, errorResponse = response, statusCode = statusCode)
        }
    }
}
