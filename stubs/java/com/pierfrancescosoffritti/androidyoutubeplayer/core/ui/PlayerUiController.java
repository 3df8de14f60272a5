// Stand-in for android-youtube-player's PlayerUiController (10.x API): shows or hides the controls
// drawn over the player view.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.view.View;

public class PlayerUiController {
    private final View videoTitle;
    private final View playPauseButton;
    private final View seekBar;
    private final View bufferingProgress;
    private final View youTubeButton;
    private final View fullscreenButton;
    private final View menuButton;

    public PlayerUiController(View videoTitle, View playPauseButton, View seekBar, View bufferingProgress,
                              View youTubeButton, View fullscreenButton, View menuButton) {
        this.videoTitle = videoTitle;
        this.playPauseButton = playPauseButton;
        this.seekBar = seekBar;
        this.bufferingProgress = bufferingProgress;
        this.youTubeButton = youTubeButton;
        this.fullscreenButton = fullscreenButton;
        this.menuButton = menuButton;
    }

    public PlayerUiController showVideoTitle(boolean show) { return show(videoTitle, show); }

    public PlayerUiController showPlayPauseButton(boolean show) { return show(playPauseButton, show); }

    public PlayerUiController showSeekBar(boolean show) { return show(seekBar, show); }

    private boolean bufferingProgressShown = true;

    /** Hides the buffering indicator for good, or lets it show again while the player buffers. */
    public PlayerUiController showBufferingProgress(boolean show) {
        bufferingProgressShown = show;
        if (!show) bufferingProgress.setVisibility(View.GONE);
        return this;
    }

    public boolean isBufferingProgressShown() { return bufferingProgressShown; }

    public PlayerUiController showYouTubeButton(boolean show) { return show(youTubeButton, show); }

    public PlayerUiController showFullscreenButton(boolean show) { return show(fullscreenButton, show); }

    public PlayerUiController showMenuButton(boolean show) { return show(menuButton, show); }

    private PlayerUiController show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
