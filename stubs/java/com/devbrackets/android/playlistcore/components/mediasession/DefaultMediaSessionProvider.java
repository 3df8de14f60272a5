// Stand-in for PlaylistCore 2's DefaultMediaSessionProvider: the playlist service's MediaSession and
// its playback state.
package com.devbrackets.android.playlistcore.components.mediasession;

import android.app.Service;
import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

public class DefaultMediaSessionProvider {
    private final Context context;
    private final Class<? extends Service> serviceClass;
    private MediaSession mediaSession;

    public DefaultMediaSessionProvider(Context context, Class<? extends Service> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public MediaSession get() {
        if (mediaSession == null) {
            // This stub's session gets no callback, so play, pause or skip commands sent to it do
            // nothing; PlaylistCore's provider installs a session callback that passes them on to
            // the playlist service.
            mediaSession = new MediaSession(context, serviceClass.getSimpleName());
        }
        return mediaSession;
    }

    public void update(com.devbrackets.android.playlistcore.data.PlaybackState state, long position) {
        int sessionState;
        switch (state) {
            case PLAYING: sessionState = PlaybackState.STATE_PLAYING; break;
            case PAUSED: sessionState = PlaybackState.STATE_PAUSED; break;
            case SEEKING: sessionState = PlaybackState.STATE_BUFFERING; break;
            case RETRIEVING:
            case PREPARING: sessionState = PlaybackState.STATE_CONNECTING; break;
            case ERROR: sessionState = PlaybackState.STATE_ERROR; break;
            default: sessionState = PlaybackState.STATE_STOPPED;
        }
        MediaSession session = get();
        session.setPlaybackState(new PlaybackState.Builder().setState(sessionState, position, 1f).build());
        session.setActive(state != com.devbrackets.android.playlistcore.data.PlaybackState.STOPPED);
    }

    public void release() {
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }
}
