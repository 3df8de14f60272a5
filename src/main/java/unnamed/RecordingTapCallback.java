/*
 * A no-argument callback for trending duet items. Kinds 0 and 1 both read the Recording bound in a
 * RecordingItemBinding4 at call time and pass it to the TrendingDuetAdapter's item click listener,
 * so the two kinds behave identically. An unbound item forwards nothing, and other kinds throw
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.RecordingItemBinding4;
import app.duet.owner.trending.TrendingDuetAdapter;

import mtp.media.karaoke.data.model.Recording;

public final class RecordingTapCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object listener;
    public final Object source;

    /**
     * The second argument is the binding and the third is the adapter, which is the reverse of the
     * field declaration order.
     */
    public RecordingTapCallback(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.source = obj;
        this.listener = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Recording recording = ((RecordingItemBinding4) this.source).recording;
            if (recording != null) {
                Function1<Recording, Unit> function1 = ((TrendingDuetAdapter) this.listener).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(recording, "this");
                function1.invoke(recording);
            }
            return Unit.INSTANCE;
        }
        Recording recording2 = ((RecordingItemBinding4) this.source).recording;
        // The bound recording field can be null, and this check stops a null from reaching the
        // listener.
        if (recording2 != null) {
            Function1<Recording, Unit> function12 = ((TrendingDuetAdapter) this.listener).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(recording2, "this");
            function12.invoke(recording2);
        }
        return Unit.INSTANCE;
    }
}
