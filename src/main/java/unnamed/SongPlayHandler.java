package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * Handles song taps in SearchSongFragment. Kind 0 opens SongDetailActivity, kind 1 starts singing,
 * and other kinds throw NullPointerException.
 */
public final class SongPlayHandler extends Lambda implements Function1<Song, Unit> {
    public final int kind;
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
            Intrinsics.e(song2, "it");
            SearchSongFragment searchSongFragment = ((BlockActivityHolder) this.owner).fragment;
            SearchSongFragment.Companion companion = SearchSongFragment.Companion;
            Objects.requireNonNull(searchSongFragment);
            // A song with duet_singer 0 gets a bottom sheet to choose how to sing.
            // SongSelectLambda kind 0 is bound to optionSolo and kind 1 to optionDuet, and both
            // receive the song and the dialog.
            if (song2.getDuet_singer() == 0) {
                View inflate = searchSongFragment.F().inflate(R.layout.bottom_sheet_sing_question, null);
                c.n.b.e.i.d dialog = new c.n.b.e.i.d(searchSongFragment.H0());
                dialog.setContentView(inflate);
                dialog.show();
                Intrinsics.d(inflate, "view");
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.optionSolo);
                Intrinsics.d(linearLayout, "view.optionSolo");
                UiUtilsKt.setSingleClick(linearLayout, new SongSelectLambda(0, searchSongFragment, song2, dialog));
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.optionDuet);
                Intrinsics.d(linearLayout2, "view.optionDuet");
                UiUtilsKt.setSingleClick(linearLayout2, new SongSelectLambda(1, searchSongFragment, song2, dialog));
            } else {
                // Any other duet_singer value skips the choice and builds the SingActivity intent
                // from the song id alone.
                SingActivity.Companion companion2 = SingActivity.companion;
                Context context = searchSongFragment.H0();
                Intrinsics.d(context, "requireContext()");
                searchSongFragment.c1(SingActivity.Companion.newIntentWithDefaults(companion2, context, song2.getId(), 0, 0, 12));
            }
            return Unit.INSTANCE;
        } else if (i == 0) {
            Song song3 = song;
            Intrinsics.e(song3, "it");
            SearchSongFragment searchSongFragment2 = ((BlockActivityHolder) this.owner).fragment;
            SearchSongFragment.Companion companion3 = SearchSongFragment.Companion;
            Objects.requireNonNull(searchSongFragment2);
            SongDetailActivity.Companion companion4 = SongDetailActivity.Companion;
            Context context2 = searchSongFragment2.H0();
            Intrinsics.d(context2, "requireContext()");
            Objects.requireNonNull(companion4);
            Intrinsics.e(context2, "context");
            Intrinsics.e(song3, "song");
            Intent intent2 = new Intent(context2, SongDetailActivity.class);
            // The whole Song travels as the "song" extra, which SongDetailActivity reads back
            // under the same key.
            intent2.putExtra("song", song3);
            searchSongFragment2.c1(intent2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
