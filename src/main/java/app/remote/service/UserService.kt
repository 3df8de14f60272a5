/*
 * Declares user, follow, image, task and reward operations as suspend calls returning the shared
 * response wrappers. Most take a HashMap body: String-valued maps carry only text, while
 * Any-valued maps also allow numbers or other values.
 */
package app.remote.service

import okhttp3.MultipartBody
import retrofit2.Response
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.data.model.Task
import mtp.media.karaoke.data.model.TaskLog
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetAnyResponse
import mtp.media.karaoke.data.remote.response.GetCollectedRewardResponse
import mtp.media.karaoke.data.remote.response.GetExchangeDiamondsResponse
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse

interface UserService {
    suspend fun getImages(body: HashMap<String, String>): GetListResponse<Image>
    suspend fun getTaskLogs(body: HashMap<String, Any>): GetItemResponse<TaskLog>
    suspend fun getFollowers(body: HashMap<String, String>): GetListResponse<User>
    suspend fun getTasks(): GetListResponse<Task>
    suspend fun getFollowing(body: HashMap<String, String>): GetListResponse<User>
    suspend fun getFans(body: HashMap<String, String>): GetListResponse<User>
    suspend fun getUser(userId: Int): GetItemResponse<User>
    suspend fun updateProfile(body: HashMap<String, String>): GetAnyResponse
    suspend fun getUsers(body: HashMap<String, Any>): GetListResponse<User>
    /**
     * claimReward and exchangeDiamonds return dedicated response types instead of the generic
     * wrappers.
     */
    suspend fun claimReward(body: HashMap<String, Any>): GetCollectedRewardResponse
    suspend fun getUserDetail(userId: Int, body: HashMap<String, String>): GetItemResponse<User>
    suspend fun followUser(id: Int, userId: Int): GetAnyResponse
    /**
     * Takes the image as one multipart part and returns a single Image item.
     */
    suspend fun uploadAvatar(image: MultipartBody.Part): GetItemResponse<Image>
    suspend fun changePassword(body: HashMap<String, String>): GetAnyResponse
    /**
     * getUserProfile and getUserInfo take only a string map, named userId, where getUser and
     * getUserDetail take an Int id.
     */
    suspend fun getUserProfile(userId: HashMap<String, String>): GetItemResponse<User>
    suspend fun exchangeDiamonds(body: HashMap<String, Any>): GetExchangeDiamondsResponse
    suspend fun getUserInfo(userId: HashMap<String, String>): GetItemResponse<User>
    /**
     * Returns a raw Retrofit Response with no body, so success comes from its status.
     */
    suspend fun deleteImages(body: HashMap<String, Any>): Response<Unit>
}
