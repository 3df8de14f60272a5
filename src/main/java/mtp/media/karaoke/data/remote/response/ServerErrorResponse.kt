package mtp.media.karaoke.data.remote.response

/**
 * The class containing the error details returned
 * from the server
 */
data class ServerErrorResponse(
    val status: Int? = null,
    val message: String? = null
)
