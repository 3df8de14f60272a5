/*
 * Reacts to a Song chosen in SongFragment. Kind 0 opens SongDetailActivity with the song as the
 * "song" extra, and kind 1 starts singing. For kind 1, a song whose duet_singer is 0 first gets a
 * bottom sheet asking for solo or duet, and each option hands off to SongActionLauncher. Any other
 * duet_singer value opens SingActivity directly with the song id. Other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cache.dao.UiUtilsKt;
import app.selrovex.SongFragment;

import java.util.Objects;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.sing.SingActivity;
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity;

public final class SongChoiceHandler extends Lambda<Unit> implements Function1<Song, Unit> {
    public final int kind;
    /**
     * Must be a SongFragment for both kinds; it supplies the inflater, the context and
     * startActivity.
     */
    public final Object owner;

    public SongChoiceHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Song song) {
        int i = this.kind;
        if (i == 1) {
            Song song2 = song;
            Intrinsics.checkNotNullParameter(song2, "it");
            SongFragment songFragment = (SongFragment) this.owner;
            Objects.requireNonNull(songFragment);
            // Example: duet_singer 0 shows the question sheet; 1 or any other value skips it.
            if (song2.getDuet_singer() == 0) {
                View inflate = songFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_sing_question, null);
                BottomSheetDialog dialog = new BottomSheetDialog(songFragment.requireContext());
                dialog.setContentView(inflate);
                // The sheet is shown before its rows are wired; the rows come from the same
                // inflated view, so the listeners land on what is displayed.
                dialog.show();
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                LinearLayout optionSolo = inflate.findViewById(R.id.optionSolo);
                Intrinsics.checkNotNullExpressionValue(optionSolo, "view.optionSolo");
                // Launcher kind 0 serves the solo row and kind 1 the duet row. Both receive the
                // fragment, the song and the dialog.
                UiUtilsKt.setSingleClick(optionSolo, new SongActionLauncher(0, songFragment, song2, dialog));
                LinearLayout optionDuet = inflate.findViewById(R.id.optionDuet);
                Intrinsics.checkNotNullExpressionValue(optionDuet, "view.optionDuet");
                UiUtilsKt.setSingleClick(optionDuet, new SongActionLauncher(1, songFragment, song2, dialog));
            } else {
                Context context = songFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Only the song id is passed, and no sheet is shown.
                songFragment.startActivity(SingActivity.createIntent(context, song2.getId()));
            }
            return Unit.INSTANCE;
        } else if (i == 0) {
            Song song3 = song;
            Intrinsics.checkNotNullParameter(song3, "it");
            SongFragment songFragment2 = (SongFragment) this.owner;
            Objects.requireNonNull(songFragment2);
            SongDetailActivity.Companion companion2 = SongDetailActivity.Companion;
            Context context2 = songFragment2.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            Objects.requireNonNull(companion2);
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(song3, "song");
            // The whole Song object goes into the intent under the key "song". The companion is
            // only checked for null and builds nothing.
            Intent intent2 = new Intent(context2, SongDetailActivity.class);
            intent2.putExtra("song", song3);
            songFragment2.startActivity(intent2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
