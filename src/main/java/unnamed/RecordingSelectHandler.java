/*
 * Forwards a selected Recording to the ExploreAdapter's recording click listener. Kinds 0, 1 and 2
 * behave the same. Any other kind throws a NullPointerException, and a null recording fails the
 * Kotlin parameter check.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Recording;

import app.explore.ExploreAdapter;

public final class RecordingSelectHandler extends Lambda<Unit> implements Function1<Recording, Unit> {
    public final int kind;
    /**
     * Cast to ExploreAdapter on each call, and the listener is fetched from it then, not at
     * construction.
     */
    public final Object owner;
    public final Object source;

    public RecordingSelectHandler(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.owner = obj;
        this.source = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Recording recording) {
        int i = this.kind;
        if (i == 0) {
            Recording recording2 = recording;
            // Each branch checks for null before forwarding, so the listener is never handed null.
            Intrinsics.checkNotNullParameter(recording2, "it");
            ((ExploreAdapter) this.owner).getRecordingClickListener().invoke(recording2);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Recording recording3 = recording;
            Intrinsics.checkNotNullParameter(recording3, "it");
            ((ExploreAdapter) this.owner).getRecordingClickListener().invoke(recording3);
            return Unit.INSTANCE;
        } else if (i == 2) {
            Recording recording4 = recording;
            Intrinsics.checkNotNullParameter(recording4, "it");
            ((ExploreAdapter) this.owner).getRecordingClickListener().invoke(recording4);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
