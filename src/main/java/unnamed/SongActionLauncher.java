/*
 * Acts on a choice from a song's bottom-sheet dialog in SongFragment. Kind 0 starts SingActivity
 * with only the song's id, and kind 1 opens DuetCreateActivity with the whole Song. Both close the
 * BottomSheetDialog right after starting the activity, and any other kind throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.selrovex.SongFragment;

import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class SongActionLauncher extends Lambda<Unit> implements Function0<Unit> {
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
    public final Unit invoke() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
                Context context = ((SongFragment) this.this$0).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intent createIntent = companion.createIntent(context, (Song) this.$song);
                ((SongFragment) this.this$0).startActivity(createIntent);
                ((BottomSheetDialog) this.dialog).dismiss();
                return Unit.INSTANCE;
            }
            throw null;
        }
        Context context = ((SongFragment) this.this$0).requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intent createIntentWithDefaults = SingActivity.createIntent(context, ((Song) this.$song).getId());
        ((SongFragment) this.this$0).startActivity(createIntentWithDefaults);
        ((BottomSheetDialog) this.dialog).dismiss();
        return Unit.INSTANCE;
    }
}
