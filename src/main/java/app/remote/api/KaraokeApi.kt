/*
 * Declares the app's REST endpoints as a Retrofit service interface, with one suspend function per
 * call, so Retrofit builds each request and awaits the converted body inside a coroutine. Most
 * endpoints pass their arguments as query parameters, even on POST. Only updateDuet and
 * deleteImages send a @Body, while createRecording and uploadImage send multipart forms. Paths
 * start with a slash, so Retrofit resolves them against the host of the base URL and drops any
 * path the base URL carries. The three DELETE endpoints and deleteImages return a raw
 * Response<Unit>; the others return wrapper types.
 */
package app.remote.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import mtp.media.karaoke.data.model.Background
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.data.model.Explore
import mtp.media.karaoke.data.model.Gift
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.data.model.Keyword
import mtp.media.karaoke.data.model.Notification
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.data.model.Task
import mtp.media.karaoke.data.model.TaskLog
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.data.remote.response.GetAnyResponse
import mtp.media.karaoke.data.remote.response.GetCollectedRewardResponse
import mtp.media.karaoke.data.remote.response.GetCommonResponse
import mtp.media.karaoke.data.remote.response.GetExchangeDiamondsResponse
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse
import mtp.media.karaoke.data.remote.response.GetRecordingListResponse
import mtp.media.karaoke.data.remote.response.GetSongLinkResponse
import mtp.media.karaoke.data.remote.response.GetSongListResponse

interface KaraokeApi
{
    // Each map entry becomes a URL-encoded query parameter on a POST with no body. Because the map
    // is String-typed, callers turn numbers into text themselves.
    @POST("/v1/auth/device")
    suspend fun authDevice(@QueryMap params: HashMap<String, String>): GetAnyResponse

    @POST("/v1/auth/facebook/login")
    suspend fun loginWithFacebook(@QueryMap params: HashMap<String, String>): GetItemResponse<User>

    @POST("/v1/auth/google/login")
    suspend fun loginWithGoogle(@QueryMap params: HashMap<String, String>): GetItemResponse<User>

    @POST("/v1/follows")
    suspend fun follow(@QueryMap params: HashMap<String, String>): GetAnyResponse

    @GET("/v1/users/{id}")
    suspend fun getUser(@Path("id") id: Int): GetItemResponse<User>

    // Values in this Any-typed map go through Retrofit's string conversion, which is toString by
    // default, so an Int 2 becomes the text 2 in the query.
    @GET("/v1/explores")
    suspend fun getExplores(@QueryMap params: HashMap<String, Any>): GetListResponse<Explore>

    @GET("/v1/explores/recordings")
    suspend fun getExploreRecordings(@QueryMap params: HashMap<String, Any>): GetRecordingListResponse

    // All three parameters are non-null, so every call sends likeable_id, likeable_type and status
    // in the query string.
    @POST("/v1/likes")
    suspend fun addLike(
        @Query("likeable_id") likeableId: Int,
        @Query("likeable_type") likeableType: String,
        @Query("status") status: Int
    ): GetAnyResponse

    @GET("/v1/recordings/duet/{id}")
    suspend fun getDuetRecordingsById(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any>
    ): GetRecordingListResponse

    @GET("/v1/songs/{id}")
    suspend fun getSong(@Path("id") id: Int): GetItemResponse<Song>

    @GET("/v1/users/suggestion")
    suspend fun getSuggestedUsers(@QueryMap params: HashMap<String, String>): GetListResponse<User>

    // This shares its path with getUser and differs only by using POST. The id fills {id} and the
    // map adds query parameters, so the changes travel in the URL, not in a body.
    @POST("/v1/users/{id}")
    suspend fun updateUser(
        @Path("id") uId: Int,
        @QueryMap params: HashMap<String, String>
    ): GetItemResponse<User>

    @GET("/v1/songs/getLink")
    suspend fun getSongLink(@Query("youtube_id") youtubeId: String): GetSongLinkResponse

    @GET("/v1/songs")
    suspend fun getSongs(@QueryMap params: HashMap<String, String>): GetSongListResponse

    @GET("/v1/users/search")
    suspend fun searchUsers(@Query("q") query: String, @Query("page") page: Int): GetListResponse<User>

    // Unlike searchUsers, which sends its term as q, song search sends it as name. Both page with
    // an Int.
    @GET("/v1/songs/search")
    suspend fun searchSongs(@Query("name") name: String, @Query("page") page: Int): GetListResponse<Song>

    @GET("/v1/keywords")
    suspend fun getKeywords(@Query("page") page: Int, @Query("orderBy") orderBy: String): GetListResponse<Keyword>

    @POST("/v1/keywords")
    suspend fun createKeyword(@Query("name") name: String): GetItemResponse<Keyword>

    @GET("/v1/recordings/detail/{id}")
    suspend fun getRecordingDetail(@Path("id") id: Int): GetItemResponse<Recording>

    @GET("/v1/recordings")
    suspend fun getRecordings(@QueryMap params: HashMap<String, Any>): GetRecordingListResponse

    @GET("/v1/recordings/following")
    suspend fun getFollowingRecordings(@QueryMap params: HashMap<String, Any>): GetRecordingListResponse

    @GET("/v1/recordings/nearby")
    suspend fun getNearbyRecordings(@QueryMap params: HashMap<String, Any>): GetRecordingListResponse

    // The parameter cId fills the {id} placeholder, because binding follows the name given in
    // @Path, not the Kotlin parameter name.
    @GET("/v1/recordings/ranking/{id}")
    suspend fun getRecordingRanking(
        @Path("id") cId: Int,
        @QueryMap params: HashMap<String, Any>
    ): GetRecordingListResponse

    @POST("/v1/recordings/sendInviteDuet")
    suspend fun sendDuetInvite(@QueryMap params: HashMap<String, Any>): GetAnyResponse

    @GET("/v1/recordings/singDuetJoin/{id}")
    suspend fun getSingDuetRecording(@Path("id") id: Int): GetItemResponse<Recording>

    @GET("/v1/follows/following")
    suspend fun getFollowing(@QueryMap params: HashMap<String, String>): GetListResponse<User>

    @GET("/v1/follows/followers")
    suspend fun getFollowers(@QueryMap params: HashMap<String, String>): GetListResponse<User>

    @GET("/v1/duets/recordings")
    suspend fun getDuetRecordings(@QueryMap params: HashMap<String, Any>): GetRecordingListResponse

    // The map is sent as the request body, encoded by the converter registered on the Retrofit
    // instance, instead of as query parameters.
    @POST("/v1/duets/{id}")
    suspend fun updateDuet(
        @Path("id") id: Int,
        @Body body: HashMap<String, String>
    ): GetItemResponse<Duet>

    // The unnamed @Part parameters must be ready-built MultipartBody.Part values that carry their
    // own names. Each PartMap entry becomes one part named by its key. A null video or audioSub is
    // left out of the request.
    @Multipart
    @POST("/v1/recordings")
    suspend fun createRecording(
        @Part audioNoSub: MultipartBody.Part,
        @PartMap params: HashMap<String, RequestBody>,
        @Part video: MultipartBody.Part?,
        @Part audioSub: MultipartBody.Part?
    ): GetItemResponse<Recording>

    @POST("/v1/recordings/pin")
    suspend fun pinRecording(@Query("id") id: Int, @Query("status") status: Int): GetCommonResponse

    // Edits here use PUT, whereas updateUser and updateDuet use POST. The fields still travel in
    // the query string.
    @PUT("/v1/recordings/{id}")
    suspend fun updateRecording(@Path("id") id: Int, @QueryMap params: HashMap<String, String>): GetItemResponse<Recording>

    // Because the return type is Response<Unit>, a non-2xx status does not throw, so callers must
    // check isSuccessful or code. Any body is discarded.
    @DELETE("/v1/recordings/{id}")
    suspend fun deleteRecording(@Path("id") id: Int): Response<Unit>

    // Retrofit omits @Query parameters whose value is null, so a null message is dropped from the
    // URL while the other three values always appear.
    @POST("/v1/shares")
    suspend fun share(
        @Query("shareable_id") shareableId: Int,
        @Query("shareable_type") shareableType: String,
        @Query("social") social: Int,
        @Query("message") message: String?
    ): GetAnyResponse

    @GET("/v1/comments")
    suspend fun getComments(
        @Query("commentable_id") cId: Int,
        @Query("commentable_type") cType: String,
        @Query("page") page: Int
    ): GetListResponse<Comment>

    // Each nullable argument left null is omitted from the query, so a call with only cId and
    // nulls elsewhere sends just commentable_id.
    @POST("/v1/comments")
    suspend fun createComment(
        @Query("commentable_id") cId: Int,
        @Query("commentable_type") cType: String?,
        @Query("message") message: String?,
        @Query("parent_id") parentId: Int?,
        @Query("quote_id") quoteId: Int?
    ): GetItemResponse<Comment>

    @DELETE("/v1/comments/{id}")
    suspend fun deleteComment(@Path("id") id: Int): Response<Unit>

    @Multipart
    @POST("/v1/images/add")
    suspend fun uploadImage(@Part file: MultipartBody.Part): GetItemResponse<Image>

    // This deletes through a POST with a body rather than a DELETE. Like the other deletions it
    // returns a raw Response, so a failure shows only in the status code.
    @POST("/v1/images/deletes")
    suspend fun deleteImages(@Body body: HashMap<String, Any>): Response<Unit>

    @GET("/v1/images/list")
    suspend fun getImages(@QueryMap params: HashMap<String, String>): GetListResponse<Image>

    @GET("/v1/gifts")
    suspend fun getGifts(): GetListResponse<Gift>

    @GET("/v1/gifts/user")
    suspend fun getUserGifts(@QueryMap params: HashMap<String, Any>): GetListResponse<Present>

    // Top gifts are paged by recording here and by receiver in getReceiverTopGifts. Both return
    // Present items rather than Gift.
    @GET("/v1/gifts/recording/top")
    suspend fun getRecordingTopGifts(
        @Query("recording_id") recordingId: Int,
        @Query("page") page: Int
    ): GetListResponse<Present>

    @GET("/v1/gifts/receiver/top")
    suspend fun getReceiverTopGifts(
        @Query("receiver_id") receiverId: Int,
        @Query("page") page: Int
    ): GetListResponse<Present>

    // Every argument is non-null, so all four query parameters are always sent. The unique_id
    // value is passed through exactly as the caller gives it.
    @POST("/v1/gifts/present")
    suspend fun sendGift(
        @Query("recording_id") recordingId: Int,
        @Query("gift_id") giftId: Int,
        @Query("quantity") quantity: Int,
        @Query("unique_id") uniqueId: String
    ): GetAnyResponse

    @GET("/v1/daily-task")
    suspend fun getDailyTasks(): GetListResponse<Task>

    @POST("/v1/daily-task/addLog")
    suspend fun addDailyTaskLog(@QueryMap params: HashMap<String, Any>): GetItemResponse<TaskLog>

    @POST("/v1/daily-task/collect-reward")
    suspend fun collectDailyReward(@QueryMap params: HashMap<String, Any>): GetCollectedRewardResponse

    @GET("/v1/recordings/background")
    suspend fun getBackgrounds(): GetListResponse<Background>

    @GET("/v1/notifications")
    suspend fun getNotifications(@QueryMap params: HashMap<String, String>): GetListResponse<Notification>

    // This is a POST on a path holding the notification id, with extra query parameters from the
    // map. The answer carries one Notification in an item wrapper.
    @POST("/v1/notifications/markAsRead/{id}")
    suspend fun markNotificationAsRead(
        @Path("id") notificationId: Int,
        @QueryMap params: HashMap<String, String>
    ): GetItemResponse<Notification>

    @DELETE("/v1/notifications/{id}")
    suspend fun deleteNotification(@Path("id") notificationId: Int): Response<Unit>

    @POST("/v1/blocks")
    suspend fun blockUser(
        @Query("blocked_id") blockedId: Int,
        @Query("status") status: Int
    ): GetAnyResponse

    @GET("/v1/blocks")
    suspend fun getBlocks(@QueryMap params: HashMap<String, Any>): GetListResponse<User>

    @POST("/v1/diamonds/apple/exchange")
    suspend fun exchangeAppleDiamonds(@QueryMap params: HashMap<String, Any>): GetExchangeDiamondsResponse

    // Absolute URL: goes to Google's suggestion service, not the app's API host, unless the setting
    // karaoke.suggest_url points it at another server
    @GET
    suspend fun getSearchSuggestions(
        @Url url: String = System.getProperty("karaoke.suggest_url", "http://suggestqueries.google.com/complete/search"),
        @Query("q") query: String,
        @Query("client") client: String,
        @Query("ds") ds: String,
        @Query("hl") hl: String
    ): Any

}
