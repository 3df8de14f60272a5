/*
 * Implements UserService by forwarding each call straight to the Retrofit-generated KaraokeApi,
 * with no mapping, caching or error handling, so responses and exceptions reach callers unchanged.
 * Several methods call KaraokeApi methods with different names from their own, so the KaraokeApi
 * method called, not the UserService name, decides which request is sent.
 */
package app.network.impl

import app.remote.api.KaraokeApi
import app.remote.service.UserService
import java.util.HashMap
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.data.model.Task
import mtp.media.karaoke.data.model.TaskLog
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetAnyResponse
import mtp.media.karaoke.data.remote.response.GetCollectedRewardResponse
import mtp.media.karaoke.data.remote.response.GetExchangeDiamondsResponse
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse
import okhttp3.MultipartBody
import retrofit2.Response

class ApiServiceImpl(private val api: KaraokeApi) : UserService {

  override suspend fun getImages(map: HashMap<String, String>): GetListResponse<Image> {
    return api.getImages(map)
  }

  /**
   * Sends the map to the addDailyTaskLog endpoint.
   */
  override suspend fun getTaskLogs(map: HashMap<String, Any>): GetItemResponse<TaskLog> {
    return api.addDailyTaskLog(map)
  }

  override suspend fun getFollowers(map: HashMap<String, String>): GetListResponse<User> {
    return api.getSuggestedUsers(map)
  }

  override suspend fun getTasks(): GetListResponse<Task> {
    return api.getDailyTasks()
  }

  override suspend fun getFollowing(map: HashMap<String, String>): GetListResponse<User> {
    return api.getFollowing(map)
  }

  override suspend fun getFans(map: HashMap<String, String>): GetListResponse<User> {
    return api.getFollowers(map)
  }

  override suspend fun getUser(id: Int): GetItemResponse<User> {
    return api.getUser(id)
  }

  /**
   * Sends the map through authDevice and returns its untyped response.
   */
  override suspend fun updateProfile(map: HashMap<String, String>): GetAnyResponse {
    return api.authDevice(map)
  }

  override suspend fun getUsers(map: HashMap<String, Any>): GetListResponse<User> {
    return api.getBlocks(map)
  }

  override suspend fun claimReward(map: HashMap<String, Any>): GetCollectedRewardResponse {
    return api.collectDailyReward(map)
  }

  /**
   * Calls updateUser with the same id and map.
   */
  override suspend fun getUserDetail(id: Int, map: HashMap<String, String>): GetItemResponse<User> {
    return api.updateUser(id, map)
  }

  /**
   * Passes userId and followeeId, in that order, to blockUser.
   */
  override suspend fun followUser(userId: Int, followeeId: Int): GetAnyResponse {
    return api.blockUser(userId, followeeId)
  }

  override suspend fun uploadAvatar(part: MultipartBody.Part): GetItemResponse<Image> {
    return api.uploadImage(part)
  }

  /**
   * Sends the map to the follow endpoint.
   */
  override suspend fun changePassword(map: HashMap<String, String>): GetAnyResponse {
    return api.follow(map)
  }

  override suspend fun getUserProfile(map: HashMap<String, String>): GetItemResponse<User> {
    return api.loginWithGoogle(map)
  }

  override suspend fun exchangeDiamonds(map: HashMap<String, Any>): GetExchangeDiamondsResponse {
    return api.exchangeAppleDiamonds(map)
  }

  override suspend fun getUserInfo(map: HashMap<String, String>): GetItemResponse<User> {
    return api.loginWithFacebook(map)
  }

  /**
   * Returns the raw Retrofit Response, so a non-2xx status does not throw here as it does for the
   * methods declared with body types; the caller must check the status code itself.
   */
  override suspend fun deleteImages(map: HashMap<String, Any>): Response<Unit> {
    return api.deleteImages(map)
  }
}
