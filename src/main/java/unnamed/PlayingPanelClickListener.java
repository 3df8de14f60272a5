package unnamed;

import android.view.View;

import mtp.media.karaoke.ui.screen.playing.PlayingActivity;

/**
 * Each kind passes a different field of the playlist manager to i(): kind 0 passes o, 1 passes q
 * and 2 passes p. Other kinds throw NullPointerException.
 */
public final class PlayingPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public PlayingPanelClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    public final void onClick(View view) {
        if (this.kind != 0) {
            int i = this.kind;
            if (i != 1) {
                if (i == 2) {
                    c.a.a.b.f.a playlistManager = PlayingActivity.getPlaylistManager((PlayingActivity) this.activity);
                    playlistManager.i(playlistManager.p);
                    return;
                }
                throw null;
            }
            c.a.a.b.f.a playlistManager2 = PlayingActivity.getPlaylistManager((PlayingActivity) this.activity);
            playlistManager2.i(playlistManager2.q);
            return;
        }
        c.a.a.b.f.a playlistManager3 = PlayingActivity.getPlaylistManager((PlayingActivity) this.activity);
        playlistManager3.i(playlistManager3.o);
    }
}
