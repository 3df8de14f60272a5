/*
 * Routes clicks on the playback panel of PlayingActivity to that activity's playlist manager.
 */
package unnamed;

import android.view.View;

import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

import mtp.media.karaoke.ui.screen.playing.PlayingActivity;

/**
 * Each kind sends a different action through the playlist manager: kind 0 play/pause, 1 previous
 * and 2 next. Other kinds throw NullPointerException.
 */
public final class PlayingPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    /**
     * The owner is stored as Object and cast on each click, so an owner that is not a
     * PlayingActivity fails with ClassCastException only when clicked.
     */
    public PlayingPanelClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    public final void onClick(View view) {
        if (this.kind != 0) {
            int i = this.kind;
            if (i != 1) {
                if (i == 2) {
                    // The manager is fetched from the activity on each click rather than kept in a
                    // field, so a replaced manager is used from the next click on.
                    BasePlaylistManager<?> playlistManager = ((PlayingActivity) this.activity).getPlaylistManager();
                    playlistManager.invokeNext();
                    return;
                }
                throw null;
            }
            BasePlaylistManager<?> playlistManager2 = ((PlayingActivity) this.activity).getPlaylistManager();
            playlistManager2.invokePrevious();
            return;
        }
        BasePlaylistManager<?> playlistManager3 = ((PlayingActivity) this.activity).getPlaylistManager();
        playlistManager3.invokePausePlay();
    }
}
