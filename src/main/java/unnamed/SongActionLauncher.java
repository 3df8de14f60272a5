package unnamed;

import android.content.Context;
import android.content.Intent;

import d1.x.c.j_2;

import app.selrovex.SongFragment;

import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

/**
 * Action for a song dialog. Kind 0 opens singing by song id, and kind 1 opens duet creation with
 * the whole song. Other kinds throw a NullPointerException.
 */
public final class SongActionLauncher extends d1.x.c.k implements d1.x.b.a {
    public final Object $song;
    public final Object dialog;
    public final int kind;
    public final Object this$0;

    public SongActionLauncher(int kind, Object fragment, Object song, Object dialog) {
        super(0);
        this.kind = kind;
        this.this$0 = fragment;
        this.$song = song;
        this.dialog = dialog;
    }

    @Override
    public final Object c() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                DuetCreateActivity.Companion companion = DuetCreateActivity.companion;
                Context context = ((SongFragment) this.this$0).H0();
                j_2.d(context, "requireContext()");
                Intent createIntent = companion.createIntent(context, (Song) this.$song);
                ((SongFragment) this.this$0).c1(createIntent);
                ((c.n.b.e.i.d) this.dialog).dismiss();
                return d1.q.a;
            }
            throw null;
        }
        SingActivity.Companion companion = SingActivity.companion;
        Context context = ((SongFragment) this.this$0).H0();
        j_2.d(context, "requireContext()");
        Intent createIntentWithDefaults = SingActivity.Companion.createIntentWithDefaults(companion, context, ((Song) this.$song).getId(), 0, 0, 12);
        ((SongFragment) this.this$0).c1(createIntentWithDefaults);
        ((c.n.b.e.i.d) this.dialog).dismiss();
        return d1.q.a;
    }
}
