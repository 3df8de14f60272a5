/*
 * Acts on a draft RecordingEntity chosen in DraftFragment, by kind. Kind 0 opens the draft at
 * once. Kind 1 shows a bottom sheet whose Continue and Delete rows hand off to OpenDraftAction and
 * ConfirmDeleteAction. Any other kind throws a NullPointerException, and a null entity fails the
 * Kotlin parameter check.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cache.entity.RecordingEntity;
import app.cache.dao.UiUtilsKt;
import app.profile.draft.ConfirmDeleteAction;
import app.profile.draft.DraftFragment;
import app.profile.draft.OpenDraftAction;

import mtp.media.karaoke.R;

public final class DraftMenuHandler extends Lambda<Unit> implements Function1<RecordingEntity, Unit> {
    public final int kind;
    /**
     * Must be a DraftFragment; it supplies the layout inflater, the context for the dialog, and
     * openDraft.
     */
    public final Object owner;

    public DraftMenuHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(RecordingEntity entity) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            RecordingEntity recordingEntity = entity;
            Intrinsics.checkNotNullParameter(recordingEntity, "it");
            DraftFragment draftFragment = (DraftFragment) this.owner;
            int i = DraftFragment.DEFAULT_VALUE;
            // The layout is inflated with no parent and gets attached only through setContentView.
            View inflate = draftFragment.getLayoutInflater().inflate(R.layout.draft_menu_bottom_sheet, null);
            BottomSheetDialog dialog = new BottomSheetDialog(draftFragment.requireContext());
            dialog.setContentView(inflate);
            dialog.show();
            // The rows are looked up on the inflated view after show(); this is the same view the
            // dialog now displays, so the listeners land on the visible rows.
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            LinearLayout menuContinue = inflate.findViewById(R.id.menuContinue);
            Intrinsics.checkNotNullExpressionValue(menuContinue, "view.menuContinue");
            // Both actions receive the fragment, the entity and the dialog, but the two
            // constructors take them in different orders.
            UiUtilsKt.setSingleClick(menuContinue, new OpenDraftAction(draftFragment, recordingEntity, dialog));
            LinearLayout menuDelete = inflate.findViewById(R.id.menuDelete);
            Intrinsics.checkNotNullExpressionValue(menuDelete, "view.menuDelete");
            UiUtilsKt.setSingleClick(menuDelete, new ConfirmDeleteAction(draftFragment, dialog, recordingEntity));
            return Unit.INSTANCE;
        }
        RecordingEntity recordingEntity2 = entity;
        // Kind 0 hands the entity straight to openDraft, with no menu.
        Intrinsics.checkNotNullParameter(recordingEntity2, "it");
        ((DraftFragment) this.owner).openDraft(recordingEntity2);
        return Unit.INSTANCE;
    }
}
