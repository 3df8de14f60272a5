// Stand-in for PlaylistCore 2's BasePlaylistService: makes the playlist handler on create, hands it to
// the playlist manager and passes each remote-action intent to it.
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.data.RemoteActions;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

public abstract class BasePlaylistService<I extends PlaylistItem, M extends BasePlaylistManager<I>> extends Service {
    private PlaylistHandler<I> playlistHandler;

    protected abstract M getPlaylistManager();

    public abstract PlaylistHandler<I> newPlaylistHandler();

    protected PlaylistHandler<I> getPlaylistHandler() {
        return playlistHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playlistHandler = newPlaylistHandler();
        getPlaylistManager().setPlaylistHandler(playlistHandler);
        playlistHandler.setup(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playlistHandler.tearDown();
        if (getPlaylistManager().getPlaylistHandler() == playlistHandler) getPlaylistManager().setPlaylistHandler(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return START_NOT_STICKY;
        PlaylistHandler<I> handler = playlistHandler;
        if (RemoteActions.ACTION_START_SERVICE.equals(action)) {
            handler.startItemPlayback(intent.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0),
                intent.getBooleanExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, false));
        } else if (RemoteActions.ACTION_PLAY_PAUSE.equals(action)) {
            handler.togglePlayPause();
        } else if (RemoteActions.ACTION_NEXT.equals(action)) {
            handler.next();
        } else if (RemoteActions.ACTION_PREVIOUS.equals(action)) {
            handler.previous();
        } else if (RemoteActions.ACTION_STOP.equals(action)) {
            handler.stop();
        } else if (RemoteActions.ACTION_SEEK_STARTED.equals(action)) {
            handler.startSeek();
        } else if (RemoteActions.ACTION_SEEK_ENDED.equals(action)) {
            handler.seek(intent.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
