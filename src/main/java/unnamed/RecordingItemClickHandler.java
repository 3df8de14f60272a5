/*
 * Turns a tapped recording into an action on the RecordingFragment held in owner: opening
 * playback, sending a like, opening the author's profile, sending a follow request, or starting a
 * duet join or invite. invoke casts its argument to Recording before any branch uses it. Likes and
 * follows go through the fragment's view models, with an action code derived from the status the
 * recording carries when it arrives. Cases 2, 3 and 4 are identical, each opening PlayingActivity
 * with only the id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cache.dao.UiUtilsKt;
import app.karaoke.recording.RecordingFragment;
import app.profile.ui.ProfileViewModel;
import app.storage.prefs.PrefsHolder;

import java.util.Objects;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;
import mtp.media.karaoke.ui.screen.user.UserInviteActivity;

/**
 * Callbacks for recording taps; owner is the RecordingFragment that does the work.
 * value picks the action, and any value outside 0 to 7 throws a NullPointerException.
 */
public final class RecordingItemClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object owner;
    public final int value;

    public RecordingItemClickHandler(int value, Object owner) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object obj) {
        Recording recording;
        RecordingFragment recordingFragment;
        RecordingFragment.Companion factory;
        Context requireContext;
        User user;
        switch (this.value) {
            case 0:
                recording = (Recording) obj;
                // A null argument passes the cast but fails here, before any fragment work starts.
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                PlayingActivity.Companion companion = PlayingActivity.Companion;
                requireContext = recordingFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The playing screen gets the id, thumbnail, format and video ratio, plus a list
                // that limitRecordingsAround builds from this recording and the view model's
                // current items.
                recordingFragment.startActivity(companion.newIntent(requireContext, recording.getId(), recording.getThumbnail(),
                        recording.getFormat(), recording.getVideoRatio(),
                        UiUtilsKt.limitRecordingsAround(recording, recordingFragment.getViewModel().getItems().getValue())));
                return Unit.INSTANCE;
            case 1:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                // Code 2 when the recording is already liked, 1 when not; e.g. an unliked
                // recording sends 1. RecordingActionHandler3 calls its like listener before
                // flipping the status, so a handler wired there reads the status from before the
                // tap.
                int likeAction = recording.getLikeStatus() ? 2 : 1;
                recordingFragment.getViewModel().like(recording.getId(), "r", likeAction);
                return Unit.INSTANCE;
            case 2:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                // Only the "id" extra is set here, whereas case 0 builds its intent through
                // PlayingActivity's companion with more data.
                Intent intent = new Intent(recordingFragment.getActivity(), PlayingActivity.class);
                intent.putExtra("id", recording.getId());
                recordingFragment.startActivity(intent);
                return Unit.INSTANCE;
            case 3:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                Intent intent2 = new Intent(recordingFragment.getActivity(), PlayingActivity.class);
                intent2.putExtra("id", recording.getId());
                recordingFragment.startActivity(intent2);
                return Unit.INSTANCE;
            case 4:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                Intent intent3 = new Intent(recordingFragment.getActivity(), PlayingActivity.class);
                intent3.putExtra("id", recording.getId());
                recordingFragment.startActivity(intent3);
                return Unit.INSTANCE;
            case 5:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                // Case 5 alone skips the requireNonNull step. When the fragment's kind is 3, the
                // tap does nothing; a null kind or any other value opens the profile for the
                // recording's userId.
                Integer kind = recordingFragment.getKind();
                if (kind == null || kind.intValue() != 3) {
                    ProfileActivity.ProfileLauncher launcher = ProfileActivity.ProfileLauncher;
                    Context context = recordingFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    recordingFragment.startActivity(launcher.createIntent(context, recording.getUserId()));
                }
                return Unit.INSTANCE;
            case 6:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                user = recording.getUser();
                if (user != null) {
                    // The mapping is the reverse of case 1: not followed sends 2, followed sends
                    // 1. RecordingActionHandler3 flips the status before calling its follow
                    // listener, so there a tap to follow arrives as true and sends 1.
                    int followAction = !user.getFollowStatus() ? 2 : 1;
                    recordingFragment.getUserViewModel().follow(user.getId(), followAction);
                }
                return Unit.INSTANCE;
            case 7:
                recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment = (RecordingFragment) this.owner;
                factory = RecordingFragment.Companion;
                Objects.requireNonNull(recordingFragment);
                SharedPreferences preferences = PrefsHolder.preferences;
                // An unset PrefsHolder.preferences raises Kotlin's uninitialized-property
                // exception, so the throw null after it is not reached.
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // The signed-in user is stored as JSON under "current_user". A missing entry makes
                // getString return null, and Gson's fromJson returns null for null input, so user
                // is null then.
                String currentUser = preferences.getString("current_user", null);
                user = new GsonBuilder().create().fromJson(currentUser, User.class);
                // Anyone but the recording's owner, including when no user is stored, opens
                // SingActivity with 0, 2 and the recording id. The owner gets the invite screen
                // only when privacy equals 0; any other privacy value leads to the toast below.
                if (user == null || user.getId() != recording.getUserId()) {
                    requireContext = recordingFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    recordingFragment.startActivity(SingActivity.Companion.createIntent(requireContext, 0, 2, recording.getId()));
                } else if (recording.getPrivacy() == 0) {
                    requireContext = recordingFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    int id = recording.getId();
                    Intrinsics.checkNotNullParameter(requireContext, "context");
                    Intent intent5 = new Intent(requireContext, UserInviteActivity.class);
                    intent5.putExtra("recording_id", id);
                    recordingFragment.startActivity(intent5);
                } else {
                    // getActivity returns null once the fragment is detached, and then no toast is
                    // shown.
                    FragmentActivity activity = recordingFragment.getActivity();
                    if (activity != null) {
                        UiUtilsKt.showToast(activity, R.string.msg_invite_duet_private, Toast.LENGTH_LONG);
                    }
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
