// Stand-in for ExoMedia 4's OnSeekCompletionListener (devbrackets ExoMedia 4, not served): a seek finished.
package com.devbrackets.android.exomedia.listener;

public interface OnSeekCompletionListener {
    void onSeekComplete();
}
