/*
 * Implements NotificationService by forwarding to KaraokeApi: clearNotifications deletes one
 * notification by id and getNotification marks one as read, both returning the API result
 * unchanged.
 */
package app.network.impl

import app.remote.api.KaraokeApi
import app.remote.service.NotificationService

class NotificationServiceImpl(private val api: KaraokeApi) : NotificationService {
    override suspend fun clearNotifications(id: Int) = api.deleteNotification(id)
    override suspend fun getNotification(id: Int, body: HashMap<String, String>) = api.markNotificationAsRead(id, body)
    override suspend fun getNotifications(body: HashMap<String, String>) = api.getNotifications(body)
}
