// Stand-in for PlaylistCore 2's ImageProvider: the notification icon and artwork of the playing item.
package com.devbrackets.android.playlistcore.components.image;

import android.graphics.Bitmap;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

public interface ImageProvider<I extends PlaylistItem> {
    int getNotificationIconRes();

    Bitmap getLargeNotificationImage();

    void updateImages(I playlistItem);
}
