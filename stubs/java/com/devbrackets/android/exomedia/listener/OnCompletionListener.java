// Stand-in for ExoMedia 4's OnCompletionListener (devbrackets ExoMedia 4, not served): playback reached the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
