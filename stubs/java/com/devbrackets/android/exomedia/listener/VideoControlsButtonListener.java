// Stand-in for ExoMedia 4's VideoControlsButtonListener: the buttons of VideoControls; true when the
// listener handled the click (else the controls do the default).
package com.devbrackets.android.exomedia.listener;

public interface VideoControlsButtonListener {
    boolean onPlayPauseClicked();

    boolean onPreviousClicked();

    boolean onNextClicked();

    boolean onRewindClicked();

    boolean onFastForwardClicked();
}
