package unnamed;

import android.content.Context;
import android.content.Intent;

import app.search.song.SearchSongFragment;

import d1.x.c.j_2;

import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

/**
 * A choice in the song-picker sheet. Mode 0 starts singing the song and mode 1 starts creating a
 * duet with it. activity must be a SearchSongFragment, song a Song, and dialog the sheet to close.
 * Other modes throw NullPointerException.
 */
public final class SongSelectLambda extends d1.x.c.k implements d1.x.b.a {
    public final int mode;
    public final Object activity;
    public final Object song;
    public final Object dialog;

    @Override // d1.x.b.a
    public final Object c() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
            Context context = ((SearchSongFragment)this.activity).H0();
            j_2.d(context, "requireContext()");
            Intent createIntent = companion.createIntent(context, (Song)this.song);
            ((SearchSongFragment)this.activity).c1(createIntent);
            ((c.n.b.e.i.d)this.dialog).dismiss();
        } else {
            SingActivity.Companion companion2 = SingActivity.companion;
            Context context2 = ((SearchSongFragment)this.activity).H0();
            j_2.d(context2, "requireContext()");
            // As in the duet path, the new screen is requested first and the sheet is dismissed
            // afterwards.
            Intent createIntentWithDefaults$default = SingActivity.Companion.createIntentWithDefaults$default(companion2, context2, ((Song)this.song).getId(), 0, 0, 12);
            ((SearchSongFragment)this.activity).c1(createIntentWithDefaults$default);
            ((c.n.b.e.i.d)this.dialog).dismiss();
        }
        return d1.q.a;
    }

    public SongSelectLambda(int i, Object obj, Object obj2, Object obj3) {
        super(0);
        this.mode = i;
        this.activity = obj;
        this.song = obj2;
        this.dialog = obj3;
    }
}
