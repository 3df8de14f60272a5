/*
 * Turns incoming FCM pushes into a system notification that opens MainActivity. onMessageReceived
 * passes only messages that carry a notification payload to sendNotification, along with the body
 * and the data map. sendNotification builds a Notification model from the data keys content_id,
 * sub_content_id, type and title, and wraps it in a MainActivity intent. It then posts the
 * notification under fixed id 0 on a channel named by a string resource. Data-only messages post
 * nothing.
 */
package mtp.media.karaoke.addon.firebase.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Notification


class MyFirebaseMessagingService  : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // 푸시 메시지를 받을때 호출

        // 페이로드의 노티피케이션이 있는지 체크
        remoteMessage.notification?.let {
            // A null body is interpolated as the literal text "null".
            sendNotification(
                "${it.body}",
                remoteMessage.data
            )
        }

    }


    override fun onNewToken(token: String) {
        // 푸시 메시지로 사용할 토크 생성 및 획득시
    }

    /**
     * Push 메세지를 수신했을때
     * @param messageBody FCM으로 수신한 내용
     */
    private fun sendNotification(messageBody: String, data: MutableMap<String, String>) {
        // The default title is the channel name string; a "title" entry in the data replaces it.
        var content = getString(R.string.message_notification_channel)
        var notification : Notification? = null
        data?.let {
            val contentId = it["content_id"]
            val subContentId = it["sub_content_id"]
            // Missing keys give a content id of 0, a null sub content id and a type of "null". A
            // non-numeric id makes toInt throw NumberFormatException, so nothing is posted.
            notification = Notification(
                0,
                0,
                null,
                "${it["type"]}",
                null,
                contentId?.run { contentId.toInt() } ?: 0,
                subContentId?.run { subContentId.toInt() },
                null,
                "",
                null,
                0
            )
            it["title"]?.run {
                content = this
            }
        }

        val intent =  MainActivity.createIntent(this, notification)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The new push's extras replace those of an untapped earlier one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = getString(R.string.message_notification_channel)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_launcher_background)
            .setContentTitle(content)
            .setContentText(messageBody)
            .setAutoCancel(false)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this runs safely on every
            // push.
            val channel = NotificationChannel(channelId,
                getString(R.string.message_notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Every push uses id 0, so each new notification replaces the one already shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

}
