// Stand-in for the com.cgfay media library's CainMediaPlayer (not published; a JNI player): an
// IMediaPlayer over android.media.MediaPlayer. While playing it reports the position to its
// OnCurrentPositionListener every POSITION_INTERVAL_MS on the main looper. Options of the native
// decoder (setOption) have no counterpart here and are ignored.
package com.cgfay.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class CainMediaPlayer implements IMediaPlayer {
    public static final long POSITION_INTERVAL_MS = 100;

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnCurrentPositionListener positionListener;
    private boolean prepared;
    private boolean released;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (released) return;
            if (positionListener != null && prepared) {
                positionListener.onCurrentPosition(CainMediaPlayer.this, getCurrentPosition(), getDuration());
            }
            if (isPlaying()) handler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    public CainMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(positionTick);
            if (completionListener != null) completionListener.onCompletion(this);
        });
        player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(this, what, extra));
    }

    @Override
    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setOption(int category, String name, String value) {
    }

    public void prepare() throws IOException {
        player.prepare();
        prepared = true;
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (!prepared) return;
        player.start();
        handler.removeCallbacks(positionTick);
        handler.post(positionTick);
    }

    @Override
    public void pause() {
        if (prepared && player.isPlaying()) player.pause();
        handler.removeCallbacks(positionTick);
    }

    @Override
    public void resume() {
        if (prepared && !player.isPlaying()) start();
    }

    @Override
    public void stop() {
        handler.removeCallbacks(positionTick);
        if (prepared) player.stop();
        prepared = false;
    }

    @Override
    public void release() {
        handler.removeCallbacks(positionTick);
        released = true;
        prepared = false;
        player.release();
    }

    @Override
    public void seekTo(long msec) {
        if (prepared) player.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return prepared && !released && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnCurrentPositionListener(OnCurrentPositionListener listener) {
        positionListener = listener;
    }
}
