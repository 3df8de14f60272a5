/*
 * Implements RecordingService over KaraokeApi for remote recording, duet, explore and upload
 * calls, and over RecordingDao for locally cached RecordingEntity rows. Remote and local methods
 * are independent: none writes a remote result into the cache, and cached ids are Long while
 * remote ids are Int. Most members are one-line forwards, so argument order must match the API and
 * DAO signatures.
 */
package app.network.impl

import app.cache.dao.RecordingDao
import app.cache.entity.RecordingEntity
import app.remote.api.KaraokeApi
import app.remote.service.RecordingService
import okhttp3.RequestBody
import okhttp3.MultipartBody
import mtp.media.karaoke.data.remote.response.GetRecordingListResponse

class RecordingServiceImpl(
    private val api: KaraokeApi,
    private val recordingDao: RecordingDao
) : RecordingService {
    override suspend fun getUserRecordings(recordingId: Int, userId: String, page: Int) = api.addLike(recordingId, userId, page)
    override suspend fun getRecordingsByFilter(params: HashMap<String, Any>) = api.sendDuetInvite(params)
    override suspend fun updateRecording(id: Int, title: String, duet_id: Int, songId: String?) = api.share(id, title, duet_id, songId)
    override suspend fun rateRecording(id: Int, value: Int) = api.pinRecording(id, value)
    override suspend fun getCachedRecording(id: Long): RecordingEntity? = recordingDao.findById(id)
    /**
     * Fixed to page 1, so only the first page of top gifts for the recording is returned.
     */
    override suspend fun getRecordingPresents(recordingId: Int) = api.getRecordingTopGifts(recordingId, 1)
    /**
     * The userId value picks the list: 1 fetches following recordings, 2 nearby ones, and 3 or any
     * other value, such as 0 or 7, the general list from getRecordings.
     */
    override suspend fun getRecordingsByType(userId: Int, params: HashMap<String, Any>): GetRecordingListResponse = when (userId) {
        1 -> api.getFollowingRecordings(params)
        2 -> api.getNearbyRecordings(params)
        3 -> api.getRecordings(params)
        else -> api.getRecordings(params)
    }
    override suspend fun getRecordingsPage(params: HashMap<String, Any>) = api.getExploreRecordings(params)
    /**
     * Calls the DAO's update, not insert; new rows go through insertRecording.
     */
    override suspend fun saveRecording(recording: RecordingEntity) = recordingDao.update(recording)
    override suspend fun getDuet(recordingId: Int, user_id: HashMap<String, String>) = api.updateDuet(recordingId, user_id)
    override suspend fun getRecording(recordingId: Int) = api.getSingDuetRecording(recordingId)
    override suspend fun getBackgrounds() = api.getBackgrounds()
    override suspend fun insertRecording(recording: RecordingEntity) = recordingDao.insert(recording)
    /**
     * Sends the recording file and text parts as multipart; thumbnail and trim_start are nullable
     * and forwarded as given.
     */
    override suspend fun uploadRecording(
        file: MultipartBody.Part,
        params: HashMap<String, RequestBody>,
        thumbnail: MultipartBody.Part?,
        trim_start: MultipartBody.Part?
    ) = api.createRecording(file, params, thumbnail, trim_start)
    override suspend fun getRecordingDetail(recordingId: Int, user_id: HashMap<String, String>) = api.updateRecording(recordingId, user_id)
    override suspend fun getCachedRecordings(): List<RecordingEntity> = recordingDao.getAll()
    override suspend fun deleteCachedRecording(id: Long) = recordingDao.deleteById(id)
    override suspend fun getRecordingsByQuery(params: HashMap<String, Any>) = api.getDuetRecordings(params)
    override suspend fun getExplores(params: HashMap<String, Any>) = api.getExplores(params)
    override suspend fun getRecordingSummary(recordingId: Int) = api.getRecordingDetail(recordingId)
    override suspend fun getUserRecordingsByType(type: Int, params: HashMap<String, Any>) = api.getDuetRecordingsById(type, params)
    override suspend fun getRecordingsByCategory(id: Int, params: HashMap<String, Any>) = api.getRecordingRanking(id, params)
    override suspend fun deleteRecording(id: Int) = api.deleteRecording(id)
}
