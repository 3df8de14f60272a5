/*
 * Handles actions on a Recording from ProfileRecordingFragment, one action per variant from 0 to
 * 7, with host cast to that fragment in each case. Variant 0 opens PlayingActivity with the
 * recording's details and a list built around it from the fragment's loaded items. Variant 1
 * toggles a like, and variants 2, 3 and 4 each open PlayingActivity with only the "id" extra.
 * Variant 5 does nothing after its null check, and 6 opens the recording menu sheet. Variant 7
 * picks SingActivity, UserInviteActivity or a toast, based on the stored current user and the
 * recording's privacy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import app.cache.dao.UiUtilsKt;
import app.profile.ui.ConfirmDeleteAction;
import app.profile.ui.ProfileRecordingFragment;
import app.profile.ui.TogglePinAction;
import app.profile.ui.TogglePrivacyAction;
import app.storage.prefs.PrefsHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;
import mtp.media.karaoke.ui.screen.user.UserInviteActivity;

public final class RecordingActionHandler extends Lambda<Unit> implements Function1<Recording, Unit> {
    public final int variant;
    public final Object host;

    public RecordingActionHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.host = obj;
    }

    @Override
    public final Unit invoke(Recording recording) {
        // Any variant outside 0 to 7 throws a NullPointerException via throw null.
        switch (this.variant) {
            case 0:
                Recording recording2 = recording;
                ProfileRecordingFragment profileRecordingFragment = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment);
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                PlayingActivity.Companion companion2 = PlayingActivity.Companion;
                Context context = profileRecordingFragment.requireContext();
                // limitRecordingsAround gets this recording and the current value of the items
                // LiveData. That value is null if nothing has been set yet.
                Intent playingIntent = companion2.newIntent(context, recording2.getId(), recording2.getThumbnail(), recording2.getFormat(), recording2.getVideoRatio(), UiUtilsKt.limitRecordingsAround(recording2, profileRecordingFragment.getViewModel().getItems().getValue()));
                // setFlags replaces any flags set earlier on this intent rather than adding to them.
                playingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                profileRecordingFragment.navigateTo(playingIntent);
                return Unit.INSTANCE;
            case 1:
                Recording recording3 = recording;
                ProfileRecordingFragment profileRecordingFragment2 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion3 = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment2);
                // Example: likeStatus false sends 1 and true sends 2; "r" is passed as it stands.
                profileRecordingFragment2.getViewModel().like(recording3.getId(), "r", !recording3.getLikeStatus() ? 1 : 2);
                return Unit.INSTANCE;
            case 2:
                Recording recording4 = recording;
                ProfileRecordingFragment profileRecordingFragment3 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion4 = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment3);
                // Cases 2, 3 and 4 build the same intent. They use getActivity, not requireContext
                // as case 0 does, and getActivity returns null once the fragment is detached.
                Intent intent = new Intent(profileRecordingFragment3.getActivity(), PlayingActivity.class);
                intent.putExtra("id", recording4.getId());
                profileRecordingFragment3.navigateTo(intent);
                return Unit.INSTANCE;
            case 3:
                Recording recording5 = recording;
                ProfileRecordingFragment profileRecordingFragment4 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion5 = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment4);
                Intent intent2 = new Intent(profileRecordingFragment4.getActivity(), PlayingActivity.class);
                intent2.putExtra("id", recording5.getId());
                profileRecordingFragment4.navigateTo(intent2);
                return Unit.INSTANCE;
            case 4:
                Recording recording6 = recording;
                ProfileRecordingFragment profileRecordingFragment5 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion6 = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment5);
                Intent intent3 = new Intent(profileRecordingFragment5.getActivity(), PlayingActivity.class);
                intent3.putExtra("id", recording6.getId());
                profileRecordingFragment5.navigateTo(intent3);
                return Unit.INSTANCE;
            case 5:
                Recording recording7 = recording;
                ProfileRecordingFragment profileRecordingFragment6 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion7 = ProfileRecordingFragment.Companion;
                // Variant 5 only checks host for null and returns.
                Objects.requireNonNull(profileRecordingFragment6);
                return Unit.INSTANCE;
            case 6:
                final Recording recording8 = recording;
                final ProfileRecordingFragment profileRecordingFragment7 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion8 = ProfileRecordingFragment.Companion;
                // The menu sheet is inflated with a null parent and shown before its labels are
                // set. The privacy and pin actions are also given this inflated view.
                View view = profileRecordingFragment7.getLayoutInflater().inflate(R.layout.bottom_sheet_recording_menu, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(profileRecordingFragment7.requireContext(), R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(view);
                dialog.show();
                String message;
                // Privacy 1 shows the text_menu_privacy label and picks the public-success
                // message. Any other value, 0 included, shows the none-privacy label and picks the
                // private-success message. The chosen message goes to TogglePrivacyAction.
                if (recording8.getPrivacy() == 1) {
                    TextView privacyText = view.findViewById(R.id.txtPrivacy);
                    privacyText.setText(profileRecordingFragment7.getString(R.string.text_menu_privacy));
                    message = profileRecordingFragment7.getString(R.string.text_public_recording_success);
                } else {
                    message = profileRecordingFragment7.getString(R.string.text_private_recording_success);
                    TextView privacyText = view.findViewById(R.id.txtPrivacy);
                    privacyText.setText(profileRecordingFragment7.getString(R.string.text_menu_none_privacy));
                }
                // Pin 0 shows the pin label; any other value shows the unpin label.
                if (recording8.getPin() == 0) {
                    TextView pinText = view.findViewById(R.id.txtPin);
                    pinText.setText(profileRecordingFragment7.getString(R.string.text_menu_pin));
                    profileRecordingFragment7.getString(R.string.text_pin_success);
                } else {
                    TextView pinText = view.findViewById(R.id.txtPin);
                    pinText.setText(profileRecordingFragment7.getString(R.string.text_menu_unpin));
                    profileRecordingFragment7.getString(R.string.text_unpin_success);
                }
                // Every row uses setSingleClick, and each action receives the dialog so it
                // can close the sheet itself.
                LinearLayout menuPrivacy = view.findViewById(R.id.menuPrivacy);
                UiUtilsKt.setSingleClick(menuPrivacy, new TogglePrivacyAction(profileRecordingFragment7, recording8, view, message, dialog));
                LinearLayout menuShare = view.findViewById(R.id.menuShare);
                // Argument order differs by variant: variant 0 of RecordingActionHandler4 takes
                // the dialog before the recording, while variants 1 and 2 take the recording
                // first.
                UiUtilsKt.setSingleClick(menuShare, new RecordingActionHandler4(0, profileRecordingFragment7, dialog, recording8));
                LinearLayout menuPin = view.findViewById(R.id.menuPin);
                UiUtilsKt.setSingleClick(menuPin, new TogglePinAction(profileRecordingFragment7, recording8, view, dialog));
                LinearLayout menuCopyLink = view.findViewById(R.id.menuCopyLink);
                UiUtilsKt.setSingleClick(menuCopyLink, new RecordingActionHandler4(1, profileRecordingFragment7, recording8, dialog));
                LinearLayout menuDownload = view.findViewById(R.id.menuDownload);
                UiUtilsKt.setSingleClick(menuDownload, new RecordingActionHandler4(2, profileRecordingFragment7, recording8, dialog));
                LinearLayout menuDelete = view.findViewById(R.id.menuDelete);
                UiUtilsKt.setSingleClick(menuDelete, new ConfirmDeleteAction(profileRecordingFragment7, dialog, recording8));
                return Unit.INSTANCE;
            case 7:
                Recording recording9 = recording;
                ProfileRecordingFragment profileRecordingFragment8 = (ProfileRecordingFragment) this.host;
                ProfileRecordingFragment.Companion companion9 = ProfileRecordingFragment.Companion;
                Objects.requireNonNull(profileRecordingFragment8);
                // PrefsHolder.preferences must be set before this variant runs. If it is null, the
                // code throws UninitializedPropertyAccessException naming "preferences".
                SharedPreferences sharedPreferences = PrefsHolder.preferences;
                if (sharedPreferences != null) {
                    String string = sharedPreferences.getString("current_user", (String) null);
                    // The stored user is JSON under "current_user". When the key is absent,
                    // getString returns null and Gson's fromJson returns null for it, which leads
                    // to the non-owner branch.
                    User user = new GsonBuilder().create().fromJson(string, User.class);
                    // Example: with no stored user, or a user whose id differs from the
                    // recording's userId, SingActivity opens for this recording. Only the owner
                    // reaches the privacy checks below.
                    if (user == null || user.getId() != recording9.getUserId()) {
                        Context context2 = profileRecordingFragment8.requireContext();
                        profileRecordingFragment8.navigateTo(SingActivity.Companion.createIntent(context2, 0, 2, recording9.getId()));
                    } else if (recording9.getPrivacy() == 0) {
                        Context context3 = profileRecordingFragment8.requireContext();
                        int id = recording9.getId();
                        Intent intent4 = new Intent(context3, UserInviteActivity.class);
                        intent4.putExtra("recording_id", id);
                        profileRecordingFragment8.navigateTo(intent4);
                    } else {
                        FragmentActivity activity = profileRecordingFragment8.getActivity();
                        if (activity != null) {
                            UiUtilsKt.showToast(activity, R.string.msg_invite_duet_private, Toast.LENGTH_LONG);
                        }
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            default:
                throw null;
        }
    }
}
