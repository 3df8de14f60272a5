// Stand-in for PlaylistCore 2's DefaultPlaylistHandler (and its Builder): plays the manager's current
// item on the first of its media players that handles it, follows the player's callbacks (prepared,
// seek, completion -> next item, error), reports item, state and progress (every PROGRESS_INTERVAL_MS
// while playing) to the manager, and keeps the notification, media session and audio focus in step.
package com.devbrackets.android.playlistcore.components.playlisthandler;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.audiofocus.DefaultAudioFocusProvider;
import com.devbrackets.android.playlistcore.components.image.ImageProvider;
import com.devbrackets.android.playlistcore.components.mediacontrols.DefaultMediaControlsProvider;
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionProvider;
import com.devbrackets.android.playlistcore.components.notification.DefaultPlaylistNotificationProvider;
import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.data.PlaylistItemChange;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;

public class DefaultPlaylistHandler<I extends PlaylistItem, M extends BasePlaylistManager<I>> extends PlaylistHandler<I> {
    public static final long PROGRESS_INTERVAL_MS = 500;
    public static final int NOTIFICATION_ID = 1564;

    public interface Listener<I extends PlaylistItem> {
        void onMediaPlayerChanged(MediaPlayerApi<I> oldPlayer, MediaPlayerApi<I> newPlayer);
    }

    private final Context context;
    private final Class<? extends Service> serviceClass;
    private final M playlistManager;
    private final ImageProvider<I> imageProvider;
    private final DefaultPlaylistNotificationProvider notificationProvider;
    private final DefaultMediaSessionProvider mediaSessionProvider;
    private final DefaultMediaControlsProvider mediaControlsProvider;
    private final DefaultAudioFocusProvider audioFocusProvider;
    private final Listener<I> listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BasePlaylistService<I, ?> service;
    private PlaybackState currentPlaybackState = PlaybackState.STOPPED;
    private I currentPlaylistItem;
    private MediaPlayerApi<I> currentMediaPlayer;
    private PlaylistItemChange<I> currentItemChange;
    private MediaProgress currentMediaProgress;
    private long seekToPosition = -1;
    private boolean startPaused;
    private boolean pausedForSeek;
    private boolean foreground;

    private final Runnable progressPoll = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (currentMediaPlayer != null && currentMediaPlayer.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public DefaultPlaylistHandler(Context context, Class<? extends Service> serviceClass, M playlistManager,
                                  ImageProvider<I> imageProvider, DefaultPlaylistNotificationProvider notificationProvider,
                                  DefaultMediaSessionProvider mediaSessionProvider, DefaultMediaControlsProvider mediaControlsProvider,
                                  DefaultAudioFocusProvider audioFocusProvider, Listener<I> listener) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.playlistManager = playlistManager;
        this.imageProvider = imageProvider;
        this.notificationProvider = notificationProvider;
        this.mediaSessionProvider = mediaSessionProvider;
        this.mediaControlsProvider = mediaControlsProvider;
        this.audioFocusProvider = audioFocusProvider;
        this.listener = listener;
        audioFocusProvider.setPlaylistHandler(this);
    }

    @Override
    public void setup(BasePlaylistService<I, ?> service) {
        this.service = service;
    }

    @Override
    public void tearDown() {
        handler.removeCallbacks(progressPoll);
        if (currentMediaPlayer != null) currentMediaPlayer.stop();
        audioFocusProvider.abandonFocus();
        leaveForeground(true);
        mediaSessionProvider.release();
        currentMediaPlayer = null;
        currentPlaybackState = PlaybackState.STOPPED;
        service = null;
    }

    @Override
    public void startItemPlayback(long positionMillis, boolean startPaused) {
        I item = playlistManager.getCurrentItem();
        currentPlaylistItem = item;
        boolean hasNext = playlistManager.isNextAvailable();
        boolean hasPrevious = playlistManager.isPreviousAvailable();
        currentItemChange = new PlaylistItemChange<>(item, hasNext, hasPrevious);
        playlistManager.onPlaylistItemChanged(item, hasNext, hasPrevious);
        if (item == null) {
            stop();
            return;
        }
        MediaPlayerApi<I> player = null;
        for (MediaPlayerApi<I> candidate : playlistManager.getMediaPlayers()) {
            if (candidate.handlesItem(item)) {
                player = candidate;
                break;
            }
        }
        if (player == null) {
            setPlaybackState(PlaybackState.ERROR);
            return;
        }
        handler.removeCallbacks(progressPoll);
        if (currentMediaPlayer != null && currentMediaPlayer != player) {
            currentMediaPlayer.stop();
            if (listener != null) listener.onMediaPlayerChanged(currentMediaPlayer, player);
        }
        currentMediaPlayer = player;
        player.setMediaStatusListener(this);
        seekToPosition = positionMillis;
        this.startPaused = startPaused;
        pausedForSeek = false;
        currentMediaProgress = new MediaProgress(0, 0, 0);
        if (imageProvider != null) imageProvider.updateImages(item);
        setPlaybackState(PlaybackState.PREPARING);
        player.playItem(item);
    }

    @Override
    public void play() {
        MediaPlayerApi<I> player = currentMediaPlayer;
        if (player == null) {
            startItemPlayback(0, false);
            return;
        }
        if (currentPlaybackState == PlaybackState.PREPARING) {
            startPaused = false;
            return;
        }
        if (!player.getHandlesOwnAudioFocus()) audioFocusProvider.requestFocus();
        player.play();
        setPlaybackState(PlaybackState.PLAYING);
        startProgressPoll();
    }

    @Override
    public void pause(boolean transitive) {
        MediaPlayerApi<I> player = currentMediaPlayer;
        if (player == null) return;
        if (currentPlaybackState == PlaybackState.PREPARING) {
            startPaused = true;
            return;
        }
        player.pause();
        if (!transitive) audioFocusProvider.abandonFocus();
        handler.removeCallbacks(progressPoll);
        updateProgress();
        setPlaybackState(PlaybackState.PAUSED);
    }

    @Override
    public void togglePlayPause() {
        if (currentMediaPlayer != null && (currentMediaPlayer.isPlaying()
            || currentPlaybackState == PlaybackState.PREPARING && !startPaused)) {
            pause(false);
        } else {
            play();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(progressPoll);
        if (currentMediaPlayer != null) currentMediaPlayer.stop();
        audioFocusProvider.abandonFocus();
        setPlaybackState(PlaybackState.STOPPED);
        leaveForeground(true);
        if (service != null) service.stopSelf();
    }

    @Override
    public void next() {
        boolean paused = !isPlaying();
        playlistManager.next();
        startItemPlayback(0, paused);
    }

    @Override
    public void previous() {
        boolean paused = !isPlaying();
        playlistManager.previous();
        startItemPlayback(0, paused);
    }

    @Override
    public void startSeek() {
        MediaPlayerApi<I> player = currentMediaPlayer;
        if (player == null) return;
        if (player.isPlaying()) {
            pausedForSeek = true;
            player.pause();
        }
        handler.removeCallbacks(progressPoll);
        setPlaybackState(PlaybackState.SEEKING);
    }

    @Override
    public void seek(long positionMillis) {
        MediaPlayerApi<I> player = currentMediaPlayer;
        if (player == null) return;
        if (currentPlaybackState == PlaybackState.PREPARING) {
            seekToPosition = positionMillis;
            return;
        }
        setPlaybackState(PlaybackState.SEEKING);
        player.seekTo(positionMillis);
    }

    @Override
    public void updateMediaControls() {
        I item = currentPlaylistItem;
        if (item == null || service == null) return;
        long duration = currentMediaPlayer != null ? currentMediaPlayer.getDuration() : 0;
        long position = currentMediaPlayer != null ? currentMediaPlayer.getCurrentPosition() : 0;
        mediaSessionProvider.update(currentPlaybackState, position);
        mediaControlsProvider.update(mediaSessionProvider.get(), item, duration,
            imageProvider != null ? imageProvider.getLargeNotificationImage() : null);
        if (currentPlaybackState == PlaybackState.STOPPED || currentPlaybackState == PlaybackState.ERROR) return;
        android.app.Notification notification = notificationProvider.buildNotification(item, currentPlaybackState,
            imageProvider != null ? imageProvider.getNotificationIconRes() : 0,
            imageProvider != null ? imageProvider.getLargeNotificationImage() : null);
        if (currentPlaybackState == PlaybackState.PLAYING) {
            service.startForeground(NOTIFICATION_ID, notification);
            foreground = true;
        } else {
            leaveForeground(false);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public PlaybackState getCurrentPlaybackState() { return currentPlaybackState; }

    @Override
    public PlaylistItemChange<I> getCurrentItemChange() { return currentItemChange; }

    @Override
    public MediaProgress getCurrentMediaProgress() { return currentMediaProgress; }

    @Override
    public void onPrepared(MediaPlayerApi<I> mediaPlayer) {
        if (mediaPlayer != currentMediaPlayer) return;
        if (seekToPosition > 0) mediaPlayer.seekTo(seekToPosition);
        seekToPosition = -1;
        if (startPaused) {
            startPaused = false;
            updateProgress();
            setPlaybackState(PlaybackState.PAUSED);
        } else {
            if (!mediaPlayer.getHandlesOwnAudioFocus()) audioFocusProvider.requestFocus();
            mediaPlayer.play();
            setPlaybackState(PlaybackState.PLAYING);
            startProgressPoll();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayerApi<I> mediaPlayer, int percent) {
        if (mediaPlayer == currentMediaPlayer && currentMediaProgress != null) {
            currentMediaProgress = new MediaProgress(currentMediaProgress.getPosition(), percent, currentMediaProgress.getDuration());
        }
    }

    @Override
    public void onSeekComplete(MediaPlayerApi<I> mediaPlayer) {
        if (mediaPlayer != currentMediaPlayer || currentPlaybackState == PlaybackState.PREPARING) return;
        if (pausedForSeek) {
            pausedForSeek = false;
            mediaPlayer.play();
        }
        updateProgress();
        if (mediaPlayer.isPlaying()) {
            setPlaybackState(PlaybackState.PLAYING);
            startProgressPoll();
        } else {
            setPlaybackState(PlaybackState.PAUSED);
        }
    }

    @Override
    public void onCompletion(MediaPlayerApi<I> mediaPlayer) {
        if (mediaPlayer != currentMediaPlayer) return;
        handler.removeCallbacks(progressPoll);
        updateProgress();
        if (playlistManager.isNextAvailable()) {
            playlistManager.next();
            startItemPlayback(0, false);
        } else {
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayerApi<I> mediaPlayer) {
        if (mediaPlayer != currentMediaPlayer) return false;
        handler.removeCallbacks(progressPoll);
        audioFocusProvider.abandonFocus();
        setPlaybackState(PlaybackState.ERROR);
        leaveForeground(false);
        return false;
    }

    private boolean isPlaying() {
        return currentMediaPlayer != null && currentMediaPlayer.isPlaying();
    }

    private void setPlaybackState(PlaybackState state) {
        currentPlaybackState = state;
        playlistManager.onPlaybackStateChanged(state);
        updateMediaControls();
    }

    private void startProgressPoll() {
        handler.removeCallbacks(progressPoll);
        handler.post(progressPoll);
    }

    private void updateProgress() {
        MediaPlayerApi<I> player = currentMediaPlayer;
        if (player == null) return;
        currentMediaProgress = new MediaProgress(player.getCurrentPosition(), player.getBufferedPercent(), player.getDuration());
        playlistManager.onProgressUpdated(currentMediaProgress);
    }

    private void leaveForeground(boolean removeNotification) {
        if (foreground && service != null) {
            service.stopForeground(removeNotification);
            foreground = false;
        }
        if (removeNotification) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    public static class Builder<I extends PlaylistItem, M extends BasePlaylistManager<I>> {
        public final Context context;
        public final Class<? extends Service> serviceClass;
        public final M playlistManager;
        public final ImageProvider<I> imageProvider;

        public Builder(Context context, Class<? extends Service> serviceClass, M playlistManager, ImageProvider<I> imageProvider) {
            this.context = context;
            this.serviceClass = serviceClass;
            this.playlistManager = playlistManager;
            this.imageProvider = imageProvider;
        }

        /**
         * This stub's Builder always uses the default providers and passes no listener;
         * PlaylistCore's Builder lets each provider and the listener be set before build.
         */
        public DefaultPlaylistHandler<I, M> build() {
            return new DefaultPlaylistHandler<>(context, serviceClass, playlistManager, imageProvider,
                new DefaultPlaylistNotificationProvider(context), new DefaultMediaSessionProvider(context, serviceClass),
                new DefaultMediaControlsProvider(context), new DefaultAudioFocusProvider(context), null);
        }
    }
}
