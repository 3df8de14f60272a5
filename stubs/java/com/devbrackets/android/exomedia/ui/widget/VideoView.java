// Stand-in for ExoMedia 4's VideoView (devbrackets ExoMedia 4, not served; it wraps ExoPlayer): a video
// view over android.media.MediaPlayer drawing on a TextureView, ExoMedia's listeners and optional
// audio-focus handling. As in ExoMedia without useDefaultControls, it has no VideoControls until
// setControls gives it some.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.api.VideoViewApi;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

import java.io.IOException;

public class VideoView extends RelativeLayout {
    private final AudioFocusHelper audioFocusHelper = new AudioFocusHelper();
    private final MediaPlayerVideoViewImpl videoViewImpl;
    private VideoControls videoControls;
    private boolean handleAudioFocus = true;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnSeekCompletionListener seekCompletionListener;
    private OnBufferUpdateListener bufferUpdateListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textureView, params);
        videoViewImpl = new MediaPlayerVideoViewImpl(textureView);
    }

    public AudioFocusHelper getAudioFocusHelper() { return audioFocusHelper; }

    public VideoViewApi getVideoViewImpl() { return videoViewImpl; }

    public VideoControls getVideoControls() { return videoControls; }

    public void setControls(VideoControls controls) {
        if (videoControls != null) removeView(videoControls);
        videoControls = controls;
        if (controls != null) {
            controls.setVideoView(this);
            addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
        audioFocusHelper.abandonFocus();
        this.handleAudioFocus = handleAudioFocus;
    }

    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }

    public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }

    public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) { seekCompletionListener = listener; }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) { bufferUpdateListener = listener; }

    public void setVideoURI(Uri uri) {
        videoViewImpl.setVideoUri(uri);
        if (videoControls != null) videoControls.showLoading(true);
    }

    public void start() {
        if (!audioFocusHelper.requestFocus()) return;
        videoViewImpl.start();
        setKeepScreenOn(true);
        if (videoControls != null) videoControls.updatePlaybackState(true);
    }

    public void pause() {
        audioFocusHelper.abandonFocus();
        videoViewImpl.pause();
        setKeepScreenOn(false);
        if (videoControls != null) videoControls.updatePlaybackState(false);
    }

    public void stopPlayback(boolean clearSurface) {
        audioFocusHelper.abandonFocus();
        videoViewImpl.stopPlayback(clearSurface);
        setKeepScreenOn(false);
        if (videoControls != null) videoControls.updatePlaybackState(false);
    }

    public void seekTo(long milliseconds) {
        if (videoControls != null) videoControls.showLoading(false);
        videoViewImpl.seekTo(milliseconds);
    }

    public boolean isPlaying() { return videoViewImpl.isPlaying(); }

    public long getCurrentPosition() { return videoViewImpl.getCurrentPosition(); }

    public long getDuration() { return videoViewImpl.getDuration(); }

    public void setVolume(float volume) { videoViewImpl.setVolume(volume); }

    /** Asks for and gives back audio focus for the view, when it handles audio focus. */
    public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
        private boolean hasFocus;

        public boolean requestFocus() {
            if (!handleAudioFocus || hasFocus) return true;
            AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            return hasFocus;
        }

        public boolean abandonFocus() {
            if (!handleAudioFocus || !hasFocus) return true;
            AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            hasFocus = audioManager.abandonAudioFocus(this) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            return !hasFocus;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a full loss of audio focus is handled here: focus is marked lost and a playing
            // video is paused, and every other change is ignored in this stub. ExoMedia's own
            // helper also pauses on a transient loss, lowers the volume when asked to duck, and
            // resumes or restores the volume when focus comes back.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                hasFocus = false;
                if (isPlaying()) pause();
            }
        }
    }

    private class MediaPlayerVideoViewImpl implements VideoViewApi, TextureView.SurfaceTextureListener {
        private MediaPlayer mediaPlayer = newPlayer();
        private Surface surface;
        private boolean prepared;

        MediaPlayerVideoViewImpl(TextureView textureView) {
            textureView.setSurfaceTextureListener(this);
        }

        private MediaPlayer newPlayer() {
            MediaPlayer player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (videoControls != null) videoControls.finishLoading();
                if (preparedListener != null) preparedListener.onPrepared();
            });
            player.setOnCompletionListener(mp -> {
                if (videoControls != null) videoControls.updatePlaybackState(false);
                if (completionListener != null) completionListener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                return errorListener != null && errorListener.onError(new IOException("MediaPlayer error " + what + "/" + extra));
            });
            player.setOnSeekCompleteListener(mp -> {
                if (videoControls != null) videoControls.finishLoading();
                if (seekCompletionListener != null) seekCompletionListener.onSeekComplete();
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                if (bufferUpdateListener != null) bufferUpdateListener.onBufferingUpdate(percent);
            });
            if (surface != null) player.setSurface(surface);
            return player;
        }

        @Override
        public void setVideoUri(Uri uri) {
            prepared = false;
            mediaPlayer.reset();
            if (uri == null) return;
            try {
                mediaPlayer.setDataSource(getContext(), uri);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                if (errorListener != null) errorListener.onError(e);
            }
        }

        @Override
        public void start() {
            if (prepared) mediaPlayer.start();
        }

        @Override
        public void pause() {
            if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        }

        @Override
        public void seekTo(long milliseconds) {
            if (prepared) mediaPlayer.seekTo((int) milliseconds);
        }

        @Override
        public void stopPlayback(boolean clearSurface) {
            if (prepared) mediaPlayer.stop();
            prepared = false;
            if (clearSurface) mediaPlayer.setSurface(null);
        }

        @Override
        public void release() {
            prepared = false;
            mediaPlayer.release();
            mediaPlayer = newPlayer();
        }

        @Override
        public boolean isPlaying() { return prepared && mediaPlayer.isPlaying(); }

        @Override
        public long getCurrentPosition() { return prepared ? mediaPlayer.getCurrentPosition() : 0; }

        @Override
        public long getDuration() { return prepared ? mediaPlayer.getDuration() : 0; }

        @Override
        public void setVolume(float volume) { mediaPlayer.setVolume(volume, volume); }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            mediaPlayer.setSurface(null);
            if (surface != null) surface.release();
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {}
    }
}
