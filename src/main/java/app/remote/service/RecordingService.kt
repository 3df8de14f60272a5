/*
 * Declares recording operations in two groups: server calls returning the shared response
 * wrappers, and cache calls on RecordingEntity. RecordingServiceImpl sends the first group to
 * KaraokeApi and the second to RecordingDao. Nothing here links them, so callers keep cache and
 * server in step. Cache ids are Long and server ids Int.
 */
package app.remote.service

import okhttp3.RequestBody
import okhttp3.MultipartBody
import retrofit2.Response
import mtp.media.karaoke.data.model.Background
import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.data.model.Explore
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.remote.response.GetAnyResponse
import mtp.media.karaoke.data.remote.response.GetCommonResponse
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse
import mtp.media.karaoke.data.remote.response.GetRecordingListResponse
import app.cache.entity.RecordingEntity

interface RecordingService {
    suspend fun getUserRecordings(recordingId: Int, userId: String, page: Int): GetAnyResponse
    suspend fun getRecordingsByFilter(params: HashMap<String, Any>): GetAnyResponse
    suspend fun updateRecording(id: Int, title: String, duet_id: Int, songId: String?): GetAnyResponse
    suspend fun rateRecording(id: Int, value: Int): GetCommonResponse
    suspend fun getCachedRecording(id: Long): RecordingEntity?
    suspend fun getRecordingPresents(recordingId: Int): GetListResponse<Present>
    /**
     * userId selects the list rather than a user: 1, 2 and 3 map to following, nearby and general
     * lists in RecordingServiceImpl, and any other value to the general list.
     */
    suspend fun getRecordingsByType(userId: Int, params: HashMap<String, Any>): GetRecordingListResponse
    suspend fun getRecordingsPage(params: HashMap<String, Any>): GetRecordingListResponse
    suspend fun saveRecording(recording: RecordingEntity)
    suspend fun getDuet(recordingId: Int, user_id: HashMap<String, String>): GetItemResponse<Duet>
    suspend fun getRecording(recordingId: Int): GetItemResponse<Recording>
    suspend fun getBackgrounds(): GetListResponse<Background>
    /**
     * Returns the Long the DAO's insert yields, unlike saveRecording, which returns Unit.
     */
    suspend fun insertRecording(recording: RecordingEntity): Long
    /**
     * file is required and thumbnail and trim_start may be null; text fields go in params as
     * RequestBody values keyed by name.
     */
    suspend fun uploadRecording(
        file: MultipartBody.Part,
        params: HashMap<String, RequestBody>,
        thumbnail: MultipartBody.Part?,
        trim_start: MultipartBody.Part?
    ): GetItemResponse<Recording>
    suspend fun getRecordingDetail(recordingId: Int, user_id: HashMap<String, String>): GetItemResponse<Recording>
    suspend fun getCachedRecordings(): List<RecordingEntity>
    suspend fun deleteCachedRecording(id: Long)
    suspend fun getRecordingsByQuery(params: HashMap<String, Any>): GetRecordingListResponse
    suspend fun getExplores(params: HashMap<String, Any>): GetListResponse<Explore>
    suspend fun getRecordingSummary(recordingId: Int): GetItemResponse<Recording>
    suspend fun getUserRecordingsByType(type: Int, params: HashMap<String, Any>): GetRecordingListResponse
    suspend fun getRecordingsByCategory(id: Int, params: HashMap<String, Any>): GetRecordingListResponse
    /**
     * A raw Retrofit Response with no body; check its status for success.
     */
    suspend fun deleteRecording(id: Int): Response<Unit>
}
