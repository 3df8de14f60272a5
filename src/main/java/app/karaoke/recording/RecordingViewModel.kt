/*
 * Loads pages of recordings for a list and starts per-recording actions. loadPage builds a
 * parameter map from page and userId, then picks a repository call by recordingType, reading
 * typeFilter, duetId, latitude and longitude as that type needs, and passes the results to the
 * base class's onLoadSuccess. getPageSize also reads recordingType, so changing it changes both
 * the endpoint and the page size. The pin and update helpers reach back into this view model for
 * the repository, pinSuccess and handleError.
 */
package app.karaoke.recording

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.service.RecordingService
import app.ui.base.BaseLoadMoreRefreshViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.remote.response.GetRecordingListResponse

/**
 * ViewModel cho danh sách recording
 */
class RecordingViewModel(
    val recordingRepository: RecordingService
) : BaseLoadMoreRefreshViewModel<Recording>() {

    val userId = MutableLiveData<Int>()
    val duetId = MutableLiveData<Int>()

    val recordingType = MutableLiveData<Int?>().apply { value = 1 }

    val latitude = MutableLiveData<Double?>().apply { value = 0.0 }

    val longitude = MutableLiveData<Double?>().apply { value = 0.0 }

    val pinSuccess = MutableLiveData<Boolean>()

    val typeFilter = MutableLiveData<Int?>().apply { value = 1 }

    /**
     * Page size phụ thuộc loại recording:
     * - loại 2: 5
     * - Còn lại: 15
     */
    override fun getPageSize(): Int {
        // For recordingType 2 the page size is 5; null or any other type gives 15.
        return if (recordingType.value == 2) 5 else 15
    }

    /**
     * ✅ Load dữ liệu theo type + page
     */
    override fun loadPage(page: Int) {
        val params = hashMapOf<String, Any>()
        params["page"] = page

        // Nếu có user_id thì thêm vào params
        userId.value?.takeIf { it > 0 }?.let {
            // A null, zero or negative userId adds no user_id; for 7 the map gets user_id "7" as a
            // string, while page stays an Int.
            params["user_id"] = it.toString()
        }

        viewModelScope.launch {
            try {
                val type = recordingType.value
                // Không có type → trả về danh sách rỗng (null)
                val response: GetRecordingListResponse? = if (type == null) null else when (type) {

                    // Type 4 puts typeFilter under type, 0 when unset, and uses the generic page
                    // endpoint, not the type-specific one.
                    4 -> {
                        // Lọc theo typeFilter
                        params["type"] = typeFilter.value ?: 0
                        recordingRepository.getRecordingsPage(params)
                    }

                    // Type 5 queries by duetId, falling back to id 0 when unset.
                    5 -> {
                        // Lấy recording theo duetId
                        recordingRepository.getUserRecordingsByType(duetId.value ?: 0, params)
                    }

                    // If either coordinate is still the default 0.0, no request is made and
                    // onLoadSuccess receives null.
                    2 -> {
                        // Gắn latitude, longitude
                        if (latitude.value != 0.0 && longitude.value != 0.0) {
                            params["lat"] = "${latitude.value}"
                            params["long"] = "${longitude.value}"
                            recordingRepository.getRecordingsByType(type, params)
                        } else null
                    }

                    // Types 3 and 6 use the type endpoint but set the type parameter to the fixed
                    // strings "10" and "1".
                    3 -> {
                        params["type"] = "10"
                        recordingRepository.getRecordingsByType(type, params)
                    }

                    6 -> {
                        params["type"] = "1"
                        recordingRepository.getRecordingsByType(type, params)
                    }

                    else -> {
                        // Type 1, the default, and any unlisted type send only page and user_id.
                        recordingRepository.getRecordingsByType(type, params)
                    }
                }

                // Thành công → xử lý dữ liệu trang
                onLoadSuccess(page, response?.results)

            } catch (e: Exception) {
                // A failure in the request or in onLoadSuccess ends up here.
                handleError(e)
            }
        }
    }

    /**
     * The three menu actions below run their coroutine classes in the view model's scope.
     */
    fun deleteRecordingById(recordingId: Int) {
        viewModelScope.launch { DeleteRecordingAction(this@RecordingViewModel, recordingId).run() }
    }

    fun pin(recordingId: Int, value: Int) {
        viewModelScope.launch { PinCoroutine(this@RecordingViewModel, recordingId, value)() }
    }

    fun updateRecording(recordingId: Int, data: HashMap<String, String>) {
        viewModelScope.launch { UpdateRecordingCoroutine(this@RecordingViewModel, recordingId, data)() }
    }

    /**
     * ✅ Like recording theo type
     */
    fun like(id: Int, contentType: String, type: Int) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    recordingRepository.getUserRecordings(id, contentType, type).results
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
