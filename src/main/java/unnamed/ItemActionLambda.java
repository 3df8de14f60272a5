/*
 * Forwards a click on a draft recording row to one of two DraftAdapter callbacks: mode 0 to the
 * item-click listener and mode 1 to the more-click listener. The recording comes from the row's
 * SongItemBindingBase, and a row with no recording does nothing. Any other mode throws
 * NullPointerException.
 */
package unnamed;

import app.cache.entity.RecordingEntity;
import app.databinding.SongItemBindingBase;
import app.profile.draft.DraftAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    /**
     * Row binding read on each click, so the callback gets the recording bound at that moment
     * rather than at construction.
     */
    public final Object holder;
    /**
     * DraftAdapter whose callback getters are called again on every click.
     */
    public final Object listener;

    @Override
    public final Unit invoke() {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            RecordingEntity recordingEntity = ((SongItemBindingBase)this.holder).song;
            if (recordingEntity != null) {
                Function1<RecordingEntity, Unit> lVar = ((DraftAdapter)this.listener).getMoreClickListener();
                Intrinsics.checkNotNullExpressionValue(recordingEntity, "this");
                lVar.invoke(recordingEntity);
            }
        } else {
            RecordingEntity recordingEntity2 = ((SongItemBindingBase)this.holder).song;
            if (recordingEntity2 != null) {
                Function1<RecordingEntity, Unit> lVar2 = ((DraftAdapter)this.listener).getItemClickListener();
                Intrinsics.checkNotNullExpressionValue(recordingEntity2, "this");
                lVar2.invoke(recordingEntity2);
            }
        }
        return Unit.INSTANCE;
    }

    public ItemActionLambda(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.holder = obj;
        this.listener = obj2;
    }
}
