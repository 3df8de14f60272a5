/*
 * A no-argument callback for ranking rows. When invoked, it reads the Recording bound in a
 * RecordingRankBinding and passes it to the RecordingRankingAdapter's item click listener for kind
 * 0, or its account click listener for kind 1. Nothing is forwarded when no recording is bound,
 * and other kinds throw NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.RecordingRankBinding;
import j.a.a.a.a.recording.ranking.RecordingRankingAdapter;

import mtp.media.karaoke.data.model.Recording;

public final class RecordingSelectCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object listener;
    public final Object source;

    /**
     * The second argument is the binding and the third is the adapter, which is the reverse of the
     * field declaration order.
     */
    public RecordingSelectCallback(int i, Object obj, Object obj2) {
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
            Recording recording = ((RecordingRankBinding) this.source).recording;
            if (recording != null) {
                Function1<Recording, Unit> function1 = ((RecordingRankingAdapter) this.listener).getAccountClickListener();
                Intrinsics.checkNotNullExpressionValue(recording, "this");
                function1.invoke(recording);
            }
            return Unit.INSTANCE;
        }
        // The recording is read at call time, so the row's current binding is used rather than the
        // one present at construction.
        Recording recording2 = ((RecordingRankBinding) this.source).recording;
        if (recording2 != null) {
            Function1<Recording, Unit> function12 = ((RecordingRankingAdapter) this.listener).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(recording2, "this");
            function12.invoke(recording2);
        }
        return Unit.INSTANCE;
    }
}
