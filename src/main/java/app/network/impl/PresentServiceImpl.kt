/*
 * Implements PresentService by passing each gift call straight to KaraokeApi, with no caching.
 */
package app.network.impl

import app.remote.api.KaraokeApi
import app.remote.service.PresentService

class PresentServiceImpl(private val api: KaraokeApi) : PresentService {
    override suspend fun getPresents(recordingId: Int, page: Int) = api.getRecordingTopGifts(recordingId, page)
    /**
     * Filters user gifts by whatever keys the caller puts in params, and values may be of any
     * type.
     */
    override suspend fun getPresentsByFilter(params: HashMap<String, Any>) = api.getUserGifts(params)
    override suspend fun getGifts() = api.getGifts()
    override suspend fun sendPresent(recordingId: Int, giftId: Int, count: Int, message: String) = api.sendGift(recordingId, giftId, count, message)
    override suspend fun getReceivedPresents(recordingId: Int, page: Int) = api.getReceiverTopGifts(recordingId, page)
}
