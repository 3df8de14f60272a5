package mtp.media.karaoke.data.remote.response

/**
 * The class containing the results returned
 * from the get common response
 */
class GetCommonResponse(
    val status: Int,
    val message: String
) : BaseResponse()
