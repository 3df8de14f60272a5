/*
 * Declares gift operations: the gift catalogue, paged top-gift lists for a recording on the
 * sending and receiving sides, gifts filtered by a parameter map, and sending a gift.
 */
package app.remote.service

import mtp.media.karaoke.data.model.Gift
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.remote.response.GetAnyResponse
import mtp.media.karaoke.data.remote.response.GetListResponse

interface PresentService {
    suspend fun getPresents(recordingId: Int, page: Int): GetListResponse<Present>
    suspend fun getPresentsByFilter(params: HashMap<String, Any>): GetListResponse<Present>
    suspend fun getGifts(): GetListResponse<Gift>
    suspend fun sendPresent(recordingId: Int, giftId: Int, count: Int, message: String): GetAnyResponse
    suspend fun getReceivedPresents(recordingId: Int, page: Int): GetListResponse<Present>
}
