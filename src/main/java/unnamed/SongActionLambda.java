package unnamed;

import app.databinding.SongItemBinding;
import app.selrovex.SongListAdapter;

import d1.x.c.j_2;

import mtp.media.karaoke.data.model.Song;

/**
 * Click handler for a song row. holder must be a SongItemBinding and listener a SongListAdapter.
 * Modes 0 and 1 both go to the item listener, and mode 2 goes to the sing listener. Other modes
 * throw NullPointerException.
 */
public final class SongActionLambda extends d1.x.c.k implements d1.x.b.a {
    public final int mode;
    public final Object holder;
    public final Object listener;

    @Override // d1.x.b.a
    public final Object c() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode != 2) {
                    throw null;
                }
                Song song = ((SongItemBinding)this.holder).song;
                // A row with no bound song does nothing.
                if (song != null) {
                    d1.x.b.l<Song, d1.q> fVar = ((SongListAdapter)this.listener).singClickListener;
                    j_2.d(song, "this");
                    fVar.b(song);
                }
                return d1.q.a;
            }
            Song song = ((SongItemBinding)this.holder).song;
            if (song != null) {
                d1.x.b.l<Song, d1.q> fVar2 = ((SongListAdapter)this.listener).itemClickListener;
                j_2.d(song, "this");
                fVar2.b(song);
            }
        } else {
            Song song2 = ((SongItemBinding)this.holder).song;
            if (song2 != null) {
                d1.x.b.l<Song, d1.q> fVar2 = ((SongListAdapter)this.listener).itemClickListener;
                j_2.d(song2, "this");
                fVar2.b(song2);
            }
        }
        return d1.q.a;
    }

    public SongActionLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
