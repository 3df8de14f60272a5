// Stand-in for ExoMedia 4's OnBufferUpdateListener (devbrackets ExoMedia 4, not served): how much of the media is buffered.
package com.devbrackets.android.exomedia.listener;

public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
