// Stand-in for ExoMedia 4's VideoViewApi: the video surface and player behind a VideoView.
package com.devbrackets.android.exomedia.core.api;

import android.net.Uri;

public interface VideoViewApi {
    void setVideoUri(Uri uri);

    void start();

    void pause();

    void seekTo(long milliseconds);

    void stopPlayback(boolean clearSurface);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setVolume(float volume);
}
