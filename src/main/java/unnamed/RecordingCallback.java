/*
 * A no-argument callback for duet-invite recording items. When invoked, it reads the Recording
 * bound in a RecordingItemBinding2 and hands it to one of three DuetInviteAdapter listeners: the
 * item click listener for kind 0, the view-account listener for kind 1 and the join-duet listener
 * for kind 2. If no recording is bound, nothing is forwarded and Unit is still returned. Other
 * kinds throw NullPointerException.
 */
package unnamed;

import app.databinding.RecordingItemBinding2;
import app.duet.invite.DuetInviteAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.data.model.Recording;

public final class RecordingCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object presenter;
    public final Object source;

    /**
     * The second argument is the binding and the third is the adapter, which is the reverse of the
     * field declaration order.
     */
    public RecordingCallback(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.source = obj;
        this.presenter = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // The recording is read at call time, not construction, so a rebound item
                    // passes its current recording.
                    Recording recording = ((RecordingItemBinding2) this.source).recording;
                    if (recording != null) {
                        Function1<Recording, Unit> function1 = ((DuetInviteAdapter) this.presenter).getJoinDuetClickListener();
                        Intrinsics.checkNotNullExpressionValue(recording, "this");
                        function1.invoke(recording);
                    }
                    return Unit.INSTANCE;
                }
                // Any kind other than 0, 1 or 2 throws NullPointerException.
                throw null;
            }
            Recording recording2 = ((RecordingItemBinding2) this.source).recording;
            if (recording2 != null) {
                Function1<Recording, Unit> function12 = ((DuetInviteAdapter) this.presenter).getViewAccountClickListener();
                Intrinsics.checkNotNullExpressionValue(recording2, "this");
                function12.invoke(recording2);
            }
            return Unit.INSTANCE;
        }
        Recording recording3 = ((RecordingItemBinding2) this.source).recording;
        if (recording3 != null) {
            Function1<Recording, Unit> function13 = ((DuetInviteAdapter) this.presenter).getItemClickListener();
            Intrinsics.checkNotNullExpressionValue(recording3, "this");
            function13.invoke(recording3);
        }
        return Unit.INSTANCE;
    }
}
