// Stand-in for PlaylistCore 2's DefaultMediaControlsProvider: puts the playing item's metadata on the
// media session (lock-screen and remote controls).
package com.devbrackets.android.playlistcore.components.mediacontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

public class DefaultMediaControlsProvider {
    private final Context context;

    public DefaultMediaControlsProvider(Context context) {
        this.context = context;
    }

    public void update(MediaSession session, PlaylistItem item, long duration, Bitmap artwork) {
        session.setMetadata(new MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_TITLE, item.getTitle())
            .putString(MediaMetadata.METADATA_KEY_ARTIST, item.getArtist())
            .putString(MediaMetadata.METADATA_KEY_ALBUM, item.getAlbum())
            .putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
            .putBitmap(MediaMetadata.METADATA_KEY_ART, artwork)
            .build());
    }
}
