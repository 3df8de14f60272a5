/*
 * Reacts to a Song chosen in SearchSongFragment. Kind 0 opens SongDetailActivity with the song
 * under the "song" extra. Kind 1 starts singing: when duet_singer is 0 it first shows a bottom
 * sheet whose solo and duet rows hand off to SongSelectLambda, and otherwise it opens SingActivity
 * with the song id. Other kinds throw a NullPointerException, and a null song fails the Kotlin
 * parameter check.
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

import java.util.Objects;

import app.cache.dao.UiUtilsKt;
import app.search.song.SearchSongFragment;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.sing.SingActivity;
import mtp.media.karaoke.ui.screen.song.detail.SongDetailActivity;

public final class SongPlayHandler extends Lambda<Unit> implements Function1<Song, Unit> {
    public final int kind;
    /**
     * Must be a SearchSongFragment in both kinds; it supplies the inflater, the context and
     * startActivity.
     */
    public final Object owner;

    public SongPlayHandler(int i, Object obj) {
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
            SearchSongFragment searchSongFragment = (SearchSongFragment) this.owner;
            SearchSongFragment.Companion companion = SearchSongFragment.Companion;
            Objects.requireNonNull(searchSongFragment);
            // Example: duet_singer 0 leads to the question sheet; a value of 1 or any other
            // nonzero value goes straight to singing.
            if (song2.getDuet_singer() == 0) {
                View inflate = searchSongFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_sing_question, null);
                BottomSheetDialog dialog = new BottomSheetDialog(searchSongFragment.requireContext());
                dialog.setContentView(inflate);
                // The rows are looked up after show() on the same inflated view the dialog holds.
                dialog.show();
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                LinearLayout optionSolo = inflate.findViewById(R.id.optionSolo);
                Intrinsics.checkNotNullExpressionValue(optionSolo, "view.optionSolo");
                // SongSelectLambda kind 0 is wired to the solo row and kind 1 to the duet row.
                // Each gets the fragment, the song and the dialog.
                UiUtilsKt.setSingleClick(optionSolo, new SongSelectLambda(0, searchSongFragment, song2, dialog));
                LinearLayout optionDuet = inflate.findViewById(R.id.optionDuet);
                Intrinsics.checkNotNullExpressionValue(optionDuet, "view.optionDuet");
                UiUtilsKt.setSingleClick(optionDuet, new SongSelectLambda(1, searchSongFragment, song2, dialog));
            } else {
                Context context = searchSongFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Only the song id travels in this intent.
                searchSongFragment.startActivity(SingActivity.createIntent(context, song2.getId()));
            }
            return Unit.INSTANCE;
        } else if (i == 0) {
            Song song3 = song;
            Intrinsics.checkNotNullParameter(song3, "it");
            SearchSongFragment searchSongFragment2 = (SearchSongFragment) this.owner;
            SearchSongFragment.Companion companion3 = SearchSongFragment.Companion;
            Objects.requireNonNull(searchSongFragment2);
            SongDetailActivity.Companion companion4 = SongDetailActivity.Companion;
            Context context2 = searchSongFragment2.requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            // The companion is checked for null but not used to build the intent.
            Objects.requireNonNull(companion4);
            Intrinsics.checkNotNullParameter(context2, "context");
            Intrinsics.checkNotNullParameter(song3, "song");
            Intent intent2 = new Intent(context2, SongDetailActivity.class);
            // The full Song object is stored under "song", so SongDetailActivity gets it from the
            // intent.
            intent2.putExtra("song", song3);
            searchSongFragment2.startActivity(intent2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
