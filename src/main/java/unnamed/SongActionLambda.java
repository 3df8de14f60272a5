/*
 * Forwards a click on a song row to a SongListAdapter callback: modes 0 and 1 both go to the
 * item-click listener, and mode 2 goes to the sing-click listener. The song is read from the row's
 * SongItemBinding at click time, and a row without a song does nothing. Any other mode throws
 * NullPointerException.
 */
package unnamed;

import app.databinding.SongItemBinding;
import app.selrovex.SongListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Song;

public final class SongActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final Object holder;
    /**
     * SongListAdapter whose callback getters are called on each click, so the listener current at
     * that time is used.
     */
    public final Object listener;

    @Override
    public final Unit invoke() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode != 2) {
                    throw null;
                }
                Song song = ((SongItemBinding)this.holder).mSong;
                if (song != null) {
                    Function1<Song, Unit> fVar = ((SongListAdapter)this.listener).getSingClickListener();
                    Intrinsics.checkNotNullExpressionValue(song, "this");
                    fVar.invoke(song);
                }
                // Mode 2 returns early; modes 0 and 1 reach the shared return below with the same
                // result.
                return Unit.INSTANCE;
            }
            Song song = ((SongItemBinding)this.holder).mSong;
            if (song != null) {
                Function1<Song, Unit> fVar2 = ((SongListAdapter)this.listener).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(song, "this");
                fVar2.invoke(song);
            }
        } else {
            Song song2 = ((SongItemBinding)this.holder).mSong;
            if (song2 != null) {
                Function1<Song, Unit> fVar2 = ((SongListAdapter)this.listener).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(song2, "this");
                fVar2.invoke(song2);
            }
        }
        return Unit.INSTANCE;
    }

    public SongActionLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
