// Stand-in for android-youtube-player's AbstractYouTubePlayerListener: a listener that ignores
// every event its subclass does not override.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady(YouTubePlayer youTubePlayer) {}

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {}

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {}

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {}
}
