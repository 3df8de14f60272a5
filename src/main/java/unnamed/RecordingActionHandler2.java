/*
 * Acts on a Recording chosen in DuetInviteFragment, by kind. Kind 0 opens PlayingActivity for it.
 * Kind 1 opens the profile of the recording's owner unless that owner is the logged-in user. Kind
 * 2 starts singing on the recording, or shows a login form when no user is stored. Kinds 1 and 2
 * read the current user as Gson JSON from the "current_user" preference in PrefsHolder. Other
 * kinds throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import app.storage.prefs.PrefsHolder;
import app.cache.dao.UiUtilsKt;
import app.duet.invite.DuetInviteFragment;
import app.login.LoginFragment;

import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class RecordingActionHandler2 extends Lambda<Unit> implements Function1<Recording, Unit> {
    public final int kind;
    /**
     * Must be a DuetInviteFragment in every kind; it supplies the context, the activity, the view
     * model and startActivity.
     */
    public final Object owner;

    public RecordingActionHandler2(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Recording recording) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Holds the mode passed to SingActivity when the recording's type is 1.
                int duetType = 2;
                if (i != 2) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(recording, "it");
                DuetInviteFragment fragment = (DuetInviteFragment) this.owner;
                DuetInviteFragment.Companion companion = DuetInviteFragment.Companion;
                // A null owner throws here, before the preferences are touched.
                Objects.requireNonNull(fragment);
                SharedPreferences sharedPreferences = PrefsHolder.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // The current user is read as JSON from the "current_user" preference on each
                // call; PrefsHolder.preferences must be set first, or this throws.
                String string = sharedPreferences.getString("current_user", null);
                // Singing needs a logged-in user, otherwise the login form is shown
                if (new GsonBuilder().create().fromJson(string, User.class) != null) {
                    // Example: a recording of type 1 gives mode 2; type 0 or any other type gives
                    // mode 0.
                    int type = recording.getType() != 1 ? 0 : duetType;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Both the song id and the recording's own id are passed, along with the mode.
                    fragment.startActivity(SingActivity.Companion.createIntent(context, recording.getSongId(), type, recording.getId()));
                } else {
                    // -1 is passed to newInstance unchanged. The form is shown through the
                    // activity's fragment manager under the tag "LoginForm".
                    LoginFragment loginForm = LoginFragment.Companion.newInstance(-1);
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    loginForm.show(activity.getSupportFragmentManager(), "LoginForm");
                }
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(recording, "it");
            DuetInviteFragment fragment2 = (DuetInviteFragment) this.owner;
            DuetInviteFragment.Companion companion2 = DuetInviteFragment.Companion;
            Objects.requireNonNull(fragment2);
            // The owner's id is taken from the recording and compared with the id of the stored
            // user.
            int userId = recording.getUserId();
            SharedPreferences sharedPreferences2 = PrefsHolder.preferences;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            String string2 = sharedPreferences2.getString("current_user", null);
            // A null result, from a missing key or stored JSON null, counts as nobody logged in,
            // and the profile then opens.
            User user = new GsonBuilder().create().fromJson(string2, User.class);
            // The own profile is not opened
            if (user == null || userId != user.getId()) {
                ProfileActivity.ProfileLauncher profileCompanion = ProfileActivity.ProfileLauncher;
                Context context2 = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                fragment2.startActivity(profileCompanion.createIntent(context2, recording.getUserId()));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(recording, "it");
        DuetInviteFragment fragment3 = (DuetInviteFragment) this.owner;
        DuetInviteFragment.Companion companion3 = DuetInviteFragment.Companion;
        Objects.requireNonNull(fragment3);
        PlayingActivity.Companion playingCompanion = PlayingActivity.Companion;
        // Kind 0 needs no stored user; besides the recording it reads only the view model's
        // current items.
        Context context3 = fragment3.requireContext();
        Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
        // The view model's items are handed to limitRecordingsAround together with the recording,
        // along with its thumbnail, format and video ratio.
        fragment3.startActivity(playingCompanion.newIntent(context3, recording.getId(), recording.getThumbnail(), recording.getFormat(),
                recording.getVideoRatio(), UiUtilsKt.limitRecordingsAround(recording, fragment3.getViewModel().getItems().getValue())));
        return Unit.INSTANCE;
    }
}
