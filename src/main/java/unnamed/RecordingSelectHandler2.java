package unnamed;

import d1.x.c.j_2;

import app.databinding.RecordingPreviewBinding;
import app.duet.owner.joined.JoinedDuetAdapter;

import mtp.media.karaoke.data.model.Recording;

/**
 * Click callback for one recording preview row. Kinds 0 and 1 behave the same and both call the
 * adapter's item click listener. Any other kind throws a NullPointerException.
 */
public final class RecordingSelectHandler2 extends d1.x.c.k implements d1.x.b.a {
    public final Object binding;
    public final int kind;
    public final Object to;

    public RecordingSelectHandler2(int kind, Object binding, Object to) {
        super(0);
        this.kind = kind;
        this.binding = binding;
        this.to = to;
    }

    @Override
    public final Object c() {
        Recording recording;
        if (this.kind != 0) {
            if (this.kind == 1) {
                recording = ((RecordingPreviewBinding) this.binding).recording;
                // A row with no bound recording ignores the tap.
                if (recording != null) {
                    d1.x.b.l<Recording, d1.q> listener = ((JoinedDuetAdapter) this.to).itemClickListener;
                    j_2.d(recording, "this");
                    listener.b(recording);
                }
                return d1.q.a;
            }
            throw null;
        }
        recording = ((RecordingPreviewBinding) this.binding).recording;
        if (recording != null) {
            d1.x.b.l<Recording, d1.q> listener = ((JoinedDuetAdapter) this.to).itemClickListener;
            j_2.d(recording, "this");
            listener.b(recording);
        }
        return d1.q.a;
    }
}
