// Stand-in for ExoMedia 4's OnErrorListener (devbrackets ExoMedia 4, not served): playback failed (true when handled).
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
