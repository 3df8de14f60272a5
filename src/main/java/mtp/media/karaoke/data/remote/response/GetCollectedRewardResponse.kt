package mtp.media.karaoke.data.remote.response

/**
 * The class containing the results returned
 * from the get collected reward request
 */
class GetCollectedRewardResponse(
    val status: Int,
    val coins: Int = 0,
    val exps: Int = 0,
    val diamonds: Int = 0
)
