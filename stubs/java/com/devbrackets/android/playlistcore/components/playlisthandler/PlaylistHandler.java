// Stand-in for PlaylistCore 2's PlaylistHandler: what the playlist service and manager ask of the
// object that plays the manager's items.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.data.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.MediaStatusListener;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;

public abstract class PlaylistHandler<I extends PlaylistItem> implements MediaStatusListener<I> {
    public abstract void setup(BasePlaylistService<I, ?> service);

    public abstract void tearDown();

    public abstract void startItemPlayback(long positionMillis, boolean startPaused);

    public abstract void play();

    public abstract void pause(boolean transitive);

    public abstract void togglePlayPause();

    public abstract void stop();

    public abstract void next();

    public abstract void previous();

    public abstract void startSeek();

    public abstract void seek(long positionMillis);

    public abstract void updateMediaControls();

    public abstract PlaybackState getCurrentPlaybackState();

    public abstract PlaylistItemChange<I> getCurrentItemChange();

    public abstract MediaProgress getCurrentMediaProgress();
}
