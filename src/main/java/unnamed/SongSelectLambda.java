/*
 * Starts a screen for a Song from a SearchSongFragment and then dismisses a BottomSheetDialog.
 * Mode 0 opens SingActivity with the song's id, and mode 1 opens DuetCreateActivity with the whole
 * Song. activity holds the fragment whose context starts the screen, song holds the Song and
 * dialog holds the BottomSheetDialog. Any other mode throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.search.song.SearchSongFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class SongSelectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final Object activity;
    public final Object song;
    public final Object dialog;

    @Override
    public final Unit invoke() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
            Context context = ((SearchSongFragment)this.activity).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // In both modes the dialog is dismissed only after startActivity returns.
            // requireContext throws if the fragment is no longer attached, and then the dialog is
            // left open.
            Intent createIntent = companion.createIntent(context, (Song)this.song);
            ((SearchSongFragment)this.activity).startActivity(createIntent);
            ((BottomSheetDialog)this.dialog).dismiss();
        } else {
            Context context2 = ((SearchSongFragment)this.activity).requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            Intent createIntentWithDefaults$default = SingActivity.createIntent(context2, ((Song)this.song).getId());
            ((SearchSongFragment)this.activity).startActivity(createIntentWithDefaults$default);
            ((BottomSheetDialog)this.dialog).dismiss();
        }
        return Unit.INSTANCE;
    }

    public SongSelectLambda(int i, Object obj, Object obj2, Object obj3) {
        super(0);
        this.mode = i;
        this.activity = obj;
        this.song = obj2;
        this.dialog = obj3;
    }
}
