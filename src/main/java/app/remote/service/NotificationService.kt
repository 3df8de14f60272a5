/*
 * Declares notification calls: a list request and a single-notification request driven by string
 * maps, plus a delete that returns only an HTTP status.
 */
package app.remote.service

import retrofit2.Response
import mtp.media.karaoke.data.model.Notification
import mtp.media.karaoke.data.remote.response.GetItemResponse
import mtp.media.karaoke.data.remote.response.GetListResponse

interface NotificationService {
    suspend fun clearNotifications(id: Int): Response<Unit>
    suspend fun getNotification(id: Int, body: HashMap<String, String>): GetItemResponse<Notification>
    suspend fun getNotifications(body: HashMap<String, String>): GetListResponse<Notification>
}
