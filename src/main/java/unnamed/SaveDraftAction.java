/*
 * Ends PostActivity from a bottom sheet in one of two ways. Variant 0 deletes the recording
 * directory and stores the typed message and a fresh update time on the current RecordingEntity.
 * It then saves the entity, posts an EmptyState event and shows a success toast. Variant 1 calls
 * cleanUpFiles instead. Both then dismiss the sheet and finish the activity.
 */
package unnamed;

import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import app.cache.dao.UiUtilsKt;
import app.cache.entity.RecordingEntity;
import app.sing.async.SingViewModel;
import app.state.EmptyState;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.screen.process.PostActivity;
import org.greenrobot.eventbus.EventBus;

public final class SaveDraftAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object activity;
    public final Object dialog;

    public SaveDraftAction(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.activity = obj;
        this.dialog = obj2;
    }

    @Override
    public final Unit invoke() {
        if (this.variant != 0) {
            // Any other variant throws a NullPointerException via throw null.
            if (this.variant != 1) {
                throw null;
            }
            ((PostActivity) this.activity).cleanUpFiles((PostActivity) this.activity);
            ((BottomSheetDialog) this.dialog).dismiss();
            ((PostActivity) this.activity).finish();
        } else {
            // String.valueOf yields "null" for a null directory, and the exists check guards the
            // recursive delete.
            File file = new File(String.valueOf(((PostActivity) this.activity).getRecordingDir()));
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            PostActivity postActivity = (PostActivity) this.activity;
            RecordingEntity recordingEntity = postActivity.getViewModel().getRecordingEntityLiveData().getValue();
            // With no entity in the LiveData nothing is saved, but the event, toast, dismiss and
            // finish still happen.
            if (recordingEntity != null) {
                EditText editText = (EditText) postActivity.findViewCached(com.cgfay.media.R.id.message);
                recordingEntity.setMessage(editText.getText().toString());
                Date date = new Date();
                Locale locale = Locale.getDefault();
                // The pattern gives 24-hour, zero-padded time, so 9:05:03 pm appears as 21:05:03
                // in the time part.
                String updatedAt = String.valueOf(UiUtilsKt.toTimeString(date, "yyyy-MM-dd HH:mm:ss", locale));
                recordingEntity.setUpdatedAt(updatedAt);
                SingViewModel viewModel = postActivity.getViewModel();
                viewModel.saveRecording(recordingEntity);
            }
            // After the save, the event and toast come first. The sheet is then dismissed before
            // finish, so it is not left attached to a window being torn down.
            EventBus.getDefault().post(new EmptyState());
            UiUtilsKt.showToast((PostActivity) this.activity, R.string.message_save_draft_success, Toast.LENGTH_LONG);
            ((BottomSheetDialog) this.dialog).dismiss();
            ((PostActivity) this.activity).finish();
        }
        return Unit.INSTANCE;
    }
}
