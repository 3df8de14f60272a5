/*
 * Forwards a tap on a joined-duet preview row. invoke reads the recording from the
 * RecordingPreviewBinding held in binding and passes it to the item click listener of the
 * JoinedDuetAdapter held in to.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.databinding.RecordingPreviewBinding;
import app.duet.owner.joined.JoinedDuetAdapter;

import mtp.media.karaoke.data.model.Recording;

public final class RecordingSelectHandler2 extends Lambda<Unit> implements Function0<Unit> {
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
    public final Unit invoke() {
        Recording recording;
        // Kinds 0 and 1 run the same code. A row with no recording does nothing, and any other
        // kind raises a NullPointerException through throw null.
        if (this.kind != 0) {
            if (this.kind == 1) {
                recording = ((RecordingPreviewBinding) this.binding).recording;
                if (recording != null) {
                    Function1<Recording, Unit> listener = ((JoinedDuetAdapter) this.to).getItemClickListener();
                    listener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        recording = ((RecordingPreviewBinding) this.binding).recording;
        if (recording != null) {
            Function1<Recording, Unit> listener = ((JoinedDuetAdapter) this.to).getItemClickListener();
            listener.invoke(recording);
        }
        return Unit.INSTANCE;
    }
}
