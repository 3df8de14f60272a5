// Stand-in for android-youtube-player's YouTubePlayerView (a web player in the real library, which
// cannot play here): a view that owns a TimerYouTubePlayer (ready on the next main-looper turn) and
// draws simple controls (title, play/pause, seek bar, buffering, YouTube, fullscreen and menu
// buttons) that follow it. As a lifecycle observer it pauses on stop and releases on destroy.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final TimerYouTubePlayer player = new TimerYouTubePlayer();
    private final PlayerUiController playerUiController;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // attrs only reach FrameLayout; the library's own layout attributes, such as videoId or
        // autoPlay, are not read here.
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        // The YouTube, fullscreen and menu buttons get no click listener and do nothing, unlike
        // the library's, which open the video in YouTube, enter fullscreen and open a menu.
        ImageButton youTubeButton = new ImageButton(context);
        youTubeButton.setImageResource(android.R.drawable.ic_media_ff);
        ImageButton fullscreenButton = new ImageButton(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        ImageButton menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_menu_more);
        LinearLayout top = new LinearLayout(context);
        top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(youTubeButton);
        top.addView(fullscreenButton);
        top.addView(menuButton);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ProgressBar buffering = new ProgressBar(context);
        buffering.setVisibility(GONE);
        addView(buffering, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageButton playPause = new ImageButton(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        // The library's controls also show elapsed and total time beside the seek bar; here none
        // is drawn.
        SeekBar seekBar = new SeekBar(context);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(playPause);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playerUiController = new PlayerUiController(title, playPause, seekBar, buffering, youTubeButton, fullscreenButton, menuButton);
        playPause.setOnClickListener(v -> {
            if (player.getState() == PlayerState.PLAYING) player.pause(); else player.play();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
                playPause.setImageResource(state == PlayerState.PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                buffering.setVisibility(state == PlayerState.BUFFERING && playerUiController.isBufferingProgressShown() ? VISIBLE : GONE);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                seekBar.setProgress((int) second);
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                seekBar.setMax((int) duration);
            }
        });
        player.initialize();
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return player.addListener(listener);
    }

    public boolean removeYouTubePlayerListener(YouTubePlayerListener listener) {
        return player.removeListener(listener);
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        player.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        player.release();
    }
}
