// Stand-in for ExoMedia 4's VideoControls: title, sub-title and description texts, previous /
// play-pause / next buttons and a loading indicator over a VideoView. A click goes to the button
// listener first; an unhandled play-pause click toggles the video.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;

/**
 * Unlike ExoMedia's controls, this stub has no seek bar, time texts, rewind or fast-forward
 * buttons and never hides itself, so onRewindClicked and onFastForwardClicked are never called.
 */
public class VideoControls extends LinearLayout {
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView descriptionView;
    private final ImageButton previousButton;
    private final ImageButton playPauseButton;
    private final ImageButton nextButton;
    private final ProgressBar loadingBar;
    private VideoView videoView;
    private VideoControlsButtonListener buttonListener;

    public VideoControls(Context context) {
        this(context, null);
    }

    public VideoControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        titleView = addText(context);
        subTitleView = addText(context);
        descriptionView = addText(context);
        loadingBar = new ProgressBar(context);
        loadingBar.setVisibility(GONE);
        addView(loadingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previousButton = addButton(buttons, android.R.drawable.ic_media_previous);
        playPauseButton = addButton(buttons, android.R.drawable.ic_media_play);
        nextButton = addButton(buttons, android.R.drawable.ic_media_next);
        previousButton.setOnClickListener(v -> {
            if (buttonListener != null) buttonListener.onPreviousClicked();
        });
        nextButton.setOnClickListener(v -> {
            if (buttonListener != null) buttonListener.onNextClicked();
        });
        playPauseButton.setOnClickListener(v -> {
            if ((buttonListener == null || !buttonListener.onPlayPauseClicked()) && videoView != null) {
                if (videoView.isPlaying()) videoView.pause(); else videoView.start();
            }
        });
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private ImageButton addButton(LinearLayout row, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        row.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public void setButtonListener(VideoControlsButtonListener listener) {
        buttonListener = listener;
    }

    public void setTitle(CharSequence title) { titleView.setText(title); }

    public void setSubTitle(CharSequence subTitle) { subTitleView.setText(subTitle); }

    public void setDescription(CharSequence description) { descriptionView.setText(description); }

    public void setPreviousButtonEnabled(boolean enabled) { previousButton.setEnabled(enabled); }

    public void setNextButtonEnabled(boolean enabled) { nextButton.setEnabled(enabled); }

    public void setPreviousButtonRemoved(boolean removed) { previousButton.setVisibility(removed ? GONE : VISIBLE); }

    public void setNextButtonRemoved(boolean removed) { nextButton.setVisibility(removed ? GONE : VISIBLE); }

    public void updatePlaybackState(boolean isPlaying) {
        playPauseButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void showLoading(boolean initialLoad) {
        loadingBar.setVisibility(VISIBLE);
        if (initialLoad) playPauseButton.setVisibility(INVISIBLE);
    }

    public void finishLoading() {
        loadingBar.setVisibility(GONE);
        playPauseButton.setVisibility(VISIBLE);
    }
}
