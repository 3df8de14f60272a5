// Stand-in for PlaylistCore 2's DefaultPlaylistNotificationProvider: the media notification of the
// playlist service (title, artist, album, artwork; ongoing while playing).
package com.devbrackets.android.playlistcore.components.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.data.PlaybackState;

public class DefaultPlaylistNotificationProvider {
    public static final String CHANNEL_ID = "PlaylistCoreMediaNotificationChannel";

    private final Context context;

    public DefaultPlaylistNotificationProvider(Context context) {
        this.context = context;
    }

    public Notification buildNotification(PlaylistItem item, PlaybackState state, int iconRes, Bitmap largeImage) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Media playback", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // This stub's notification has no play/pause, next or previous buttons and no media style;
        // PlaylistCore's provider adds those actions.
        return builder
            .setSmallIcon(iconRes != 0 ? iconRes : android.R.drawable.ic_media_play)
            .setLargeIcon(largeImage)
            .setContentTitle(item.getTitle())
            .setContentText(item.getArtist())
            .setSubText(item.getAlbum())
            .setOngoing(state == PlaybackState.PLAYING)
            .build();
    }
}
