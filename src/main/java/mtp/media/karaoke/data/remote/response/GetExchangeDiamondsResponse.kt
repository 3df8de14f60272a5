package mtp.media.karaoke.data.remote.response

/**
 * The class containing the results returned
 * from the exchange diamonds request
 */
class GetExchangeDiamondsResponse(
    val status: Int,
    val amount: Int
) : BaseResponse()
