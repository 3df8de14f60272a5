// Stand-in for ExoMedia 4's OnPreparedListener (devbrackets ExoMedia 4, not served): the player is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
