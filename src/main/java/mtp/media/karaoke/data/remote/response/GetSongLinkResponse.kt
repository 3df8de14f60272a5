package mtp.media.karaoke.data.remote.response

/**
 * The class containing the results returned
 * from the get song link request
 */
class GetSongLinkResponse(
    val status: Int,
    val link: String
) : BaseResponse()
