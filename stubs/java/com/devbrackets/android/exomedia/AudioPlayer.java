// Stand-in for ExoMedia 4's AudioPlayer (devbrackets ExoMedia 4, not served; it wraps ExoPlayer): an
// audio player over android.media.MediaPlayer with ExoMedia's listeners.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

import java.io.IOException;

public class AudioPlayer {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnSeekCompletionListener seekCompletionListener;
    private OnBufferUpdateListener bufferUpdateListener;
    private boolean prepared;
    private long overriddenDuration = -1;

    public AudioPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return errorListener != null && errorListener.onError(new IOException("MediaPlayer error " + what + "/" + extra));
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (seekCompletionListener != null) seekCompletionListener.onSeekComplete();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (bufferUpdateListener != null) bufferUpdateListener.onBufferingUpdate(percent);
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }

    public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }

    public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) { seekCompletionListener = listener; }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) { bufferUpdateListener = listener; }

    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
    }

    /** Sets what to play next (null: nothing); prepareAsync() then loads it. */
    public void setDataSource(Uri uri) {
        prepared = false;
        mediaPlayer.reset();
        if (uri == null) return;
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            if (errorListener != null) errorListener.onError(e);
        }
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    /** Reports this duration instead of the media's; a negative value clears it. */
    public void overrideDuration(long duration) {
        overriddenDuration = duration;
    }

    public void start() {
        // Until the MediaPlayer reports prepared, start() is dropped here; ExoMedia's
        // ExoPlayer-backed player instead keeps the request and starts playing once it is ready,
        // so code relying on that must call start() from the prepared listener with this stub.
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stopPlayback() {
        if (prepared) mediaPlayer.stop();
        prepared = false;
    }

    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public void seekTo(long milliseconds) {
        // Seeks before prepared are dropped, and the position is cast to int for MediaPlayer here;
        // ExoMedia's ExoPlayer-backed player takes the long as it is.
        if (prepared) mediaPlayer.seekTo((int) milliseconds);
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (overriddenDuration >= 0) return overriddenDuration;
        return prepared ? mediaPlayer.getDuration() : 0;
    }
}
