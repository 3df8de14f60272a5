package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;

import app.cache.dao.UiUtilsKt;
import app.playing.ShowControlsTask;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;

/**
 * Variant 0 toggles the playback controls and variant 1 forwards to onLikeClicked. Other variants
 * throw NullPointerException.
 */
public final class PlayingControlClickListener implements View.OnClickListener {
    public final int variant;
    public final Object activity;

    public PlayingControlClickListener(int i, Object obj) {
        this.variant = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            PlayingActivity.onLikeClicked((PlayingActivity) this.activity);
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) ((PlayingActivity) this.activity).findViewCached(R.id.controlLayout);
        // 0 is View.VISIBLE. For a video with videoRatio 1, controlLayout and layoutVideoVertical
        // are toggled opposite each other.
        if (relativeLayout.getVisibility() == 0) {
            RelativeLayout relativeLayout1 = (RelativeLayout) ((PlayingActivity) this.activity).findViewCached(R.id.controlLayout);
            UiUtilsKt.hide(relativeLayout1, true);
            PlayingActivity playingActivity = (PlayingActivity) this.activity;
            if (playingActivity.isVideo && playingActivity.videoRatio == 1) {
                RelativeLayout relativeLayout2 = (RelativeLayout) playingActivity.findViewCached(R.id.layoutVideoVertical);
                UiUtilsKt.show(relativeLayout2, true);
            }
        } else {
            RelativeLayout relativeLayout3 = (RelativeLayout) ((PlayingActivity) this.activity).findViewCached(R.id.controlLayout);
            UiUtilsKt.show(relativeLayout3, true);
            PlayingActivity playingActivity2 = (PlayingActivity) this.activity;
            if (playingActivity2.isVideo && playingActivity2.videoRatio == 1) {
                RelativeLayout relativeLayout4 = (RelativeLayout) ((PlayingActivity) this.activity).findViewCached(R.id.layoutVideoVertical);
                UiUtilsKt.hide(relativeLayout4, true);
            }
            PlayingActivity playingActivity3 = (PlayingActivity) this.activity;
            // A cancelled java.util.Timer cannot schedule again, so a new one replaces it. Each
            // tap that shows the controls restarts the 7000 ms (7 s) countdown for
            // ShowControlsTask.
            playingActivity3.hideControlsTimer.cancel();
            Timer timer = new Timer();
            playingActivity3.hideControlsTimer = timer;
            timer.schedule(new ShowControlsTask(playingActivity3), 7000L);
        }
    }
}
