package unnamed;

import app.cache.entity.RecordingEntity;
import app.databinding.SongItemBindingBase;
import app.profile.draft.DraftAdapter;

import d1.x.c.j_2;

/**
 * Click handler for a draft row. holder must be a SongItemBindingBase whose song is a
 * RecordingEntity, and listener a DraftAdapter. Mode 0 goes to the item listener and mode 1 to the
 * more listener. Other modes throw NullPointerException, and a row with no bound entity does
 * nothing.
 */
public final class ItemActionLambda extends d1.x.c.k implements d1.x.b.a {
    public final int mode;
    public final Object holder;
    public final Object listener;

    @Override // d1.x.b.a
    public final Object c() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            RecordingEntity recordingEntity = ((SongItemBindingBase)this.holder).song;
            if (recordingEntity != null) {
                d1.x.b.l<RecordingEntity, d1.q> lVar = ((DraftAdapter)this.listener).moreClickListener;
                j_2.d(recordingEntity, "this");
                lVar.b(recordingEntity);
            }
        } else {
            RecordingEntity recordingEntity2 = ((SongItemBindingBase)this.holder).song;
            if (recordingEntity2 != null) {
                d1.x.b.l<RecordingEntity, d1.q> lVar2 = ((DraftAdapter)this.listener).itemClickListener;
                j_2.d(recordingEntity2, "this");
                lVar2.b(recordingEntity2);
            }
        }
        return d1.q.a;
    }

    public ItemActionLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
