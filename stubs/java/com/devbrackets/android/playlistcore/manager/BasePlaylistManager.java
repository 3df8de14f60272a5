// Stand-in for PlaylistCore 2's BasePlaylistManager: holds the media players and the listeners, and
// drives the playlist service with intents (play, play/pause, next, previous, stop, seek); the
// service's playlist handler reports item, state and progress back through it.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.data.PlaylistItemChange;
import com.devbrackets.android.playlistcore.data.RemoteActions;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BasePlaylistManager<I extends PlaylistItem> implements PlaylistListener<I>, ProgressListener {
    public static final int INVALID_POSITION = -1;

    private final Application application;
    private final Class<? extends Service> mediaServiceClass;
    private final List<MediaPlayerApi<I>> mediaPlayers = new CopyOnWriteArrayList<>();
    private final List<PlaylistListener<I>> playlistListeners = new CopyOnWriteArrayList<>();
    private final List<WeakReference<ProgressListener>> progressListeners = new ArrayList<>();
    private final ReentrantLock progressListenersLock = new ReentrantLock();
    private final Intent seekEndedIntent;
    private PlaylistHandler<I> playlistHandler;

    public BasePlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        this.application = application;
        this.mediaServiceClass = mediaServiceClass;
        this.seekEndedIntent = serviceIntent(RemoteActions.ACTION_SEEK_ENDED);
    }

    public abstract int getItemCount();

    public abstract I getItem(int position);

    public abstract int getCurrentPosition();

    public abstract void setCurrentPosition(int position);

    public Application getApplication() { return application; }

    public Class<? extends Service> getMediaServiceClass() { return mediaServiceClass; }

    public List<MediaPlayerApi<I>> getMediaPlayers() { return mediaPlayers; }

    public PlaylistHandler<I> getPlaylistHandler() { return playlistHandler; }

    public void setPlaylistHandler(PlaylistHandler<I> handler) { playlistHandler = handler; }

    /** The intent that tells the service where a seek ended (extra ACTION_EXTRA_SEEK_POSITION). */
    public Intent getSeekEndedIntent() { return seekEndedIntent; }

    public List<WeakReference<ProgressListener>> getProgressListeners() { return progressListeners; }

    public ReentrantLock getProgressListenersLock() { return progressListenersLock; }

    public I getCurrentItem() {
        int position = getCurrentPosition();
        return position >= 0 && position < getItemCount() ? getItem(position) : null;
    }

    public boolean isNextAvailable() { return getCurrentPosition() + 1 < getItemCount(); }

    public boolean isPreviousAvailable() { return getCurrentPosition() > 0 && getItemCount() > 0; }

    /** Moves to the next item when there is one; returns the current item. */
    public I next() {
        if (isNextAvailable()) setCurrentPosition(getCurrentPosition() + 1);
        return getCurrentItem();
    }

    /** Moves to the previous item when there is one; returns the current item. */
    public I previous() {
        if (isPreviousAvailable()) setCurrentPosition(getCurrentPosition() - 1);
        return getCurrentItem();
    }

    public PlaybackState getCurrentPlaybackState() {
        return playlistHandler != null ? playlistHandler.getCurrentPlaybackState() : PlaybackState.STOPPED;
    }

    public PlaylistItemChange<I> getCurrentItemChange() {
        return playlistHandler != null ? playlistHandler.getCurrentItemChange() : null;
    }

    public MediaProgress getCurrentProgress() {
        return playlistHandler != null ? playlistHandler.getCurrentMediaProgress() : null;
    }

    public void registerPlaylistListener(PlaylistListener<I> listener) {
        if (!playlistListeners.contains(listener)) playlistListeners.add(listener);
    }

    public void unRegisterPlaylistListener(PlaylistListener<I> listener) {
        playlistListeners.remove(listener);
    }

    public void registerProgressListener(ProgressListener listener) {
        progressListenersLock.lock();
        try {
            progressListeners.add(new WeakReference<>(listener));
        } finally {
            progressListenersLock.unlock();
        }
    }

    public void unRegisterProgressListener(ProgressListener listener) {
        progressListenersLock.lock();
        try {
            progressListeners.removeIf(ref -> ref.get() == null || ref.get() == listener);
        } finally {
            progressListenersLock.unlock();
        }
    }

    @Override
    public boolean onPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious) {
        boolean handled = false;
        for (PlaylistListener<I> listener : playlistListeners) {
            handled |= listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious);
        }
        return handled;
    }

    @Override
    public boolean onPlaybackStateChanged(PlaybackState playbackState) {
        boolean handled = false;
        for (PlaylistListener<I> listener : playlistListeners) {
            handled |= listener.onPlaybackStateChanged(playbackState);
        }
        return handled;
    }

    @Override
    public boolean onProgressUpdated(MediaProgress mediaProgress) {
        List<ProgressListener> listeners = new ArrayList<>();
        progressListenersLock.lock();
        try {
            progressListeners.removeIf(ref -> ref.get() == null);
            for (WeakReference<ProgressListener> ref : progressListeners) listeners.add(ref.get());
        } finally {
            progressListenersLock.unlock();
        }
        boolean handled = false;
        for (ProgressListener listener : listeners) {
            if (listener != null) handled |= listener.onProgressUpdated(mediaProgress);
        }
        return handled;
    }

    /** Starts the current item in the service from seekPosition (ms), paused or not. */
    public void play(long seekPosition, boolean startPaused) {
        if (getCurrentItem() == null) return;
        Intent intent = serviceIntent(RemoteActions.ACTION_START_SERVICE);
        intent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition);
        intent.putExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, startPaused);
        application.startService(intent);
    }

    public void invokePausePlay() { send(RemoteActions.ACTION_PLAY_PAUSE); }

    public void invokeNext() { send(RemoteActions.ACTION_NEXT); }

    public void invokePrevious() { send(RemoteActions.ACTION_PREVIOUS); }

    public void invokeStop() { send(RemoteActions.ACTION_STOP); }

    public void invokeSeekStarted() { send(RemoteActions.ACTION_SEEK_STARTED); }

    public void invokeSeekEnded(long seekPosition) {
        seekEndedIntent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition);
        application.startService(seekEndedIntent);
    }

    private void send(String action) {
        application.startService(serviceIntent(action));
    }

    private Intent serviceIntent(String action) {
        Intent intent = new Intent(application, mediaServiceClass);
        intent.setAction(action);
        return intent;
    }
}
