package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import d1.x.c.j_2;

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
 * Callbacks for recording taps, reached through a RecordingCallbacks whose fragment does the work.
 * value picks the action, and any value outside 0 to 7 throws a NullPointerException.
 */
public final class RecordingItemClickHandler extends d1.x.c.k implements d1.x.b.l {
    public final Object owner;
    public final int value;

    public RecordingItemClickHandler(int value, Object owner) {
        super(1);
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object b(Object obj) {
        Recording recording;
        RecordingFragment recordingFragment;
        RecordingFragment.Factory factory;
        Context requireContext;
        User user;
        switch (this.value) {
            case 0:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                PlayingActivity.Companion companion = PlayingActivity.companion;
                requireContext = recordingFragment.H0();
                j_2.d(requireContext, "requireContext()");
                // Opens playback with the tapped recording and a playlist made from it plus the
                // view model's current recordings.
                recordingFragment.c1(companion.createIntent(requireContext, recording.getId(), recording.getThumbnail(),
                        recording.getFormat(), recording.getVideoRatio(),
                        UiUtilsKt.toPlaylist(recording, recordingFragment.getViewModel().recordings.d())));
                return d1.q.a;
            case 1:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                // The action follows the like status the recording has when this runs: already
                // liked sends 2, not liked sends 1.
                int likeAction = recording.getLikeStatus() ? 2 : 1;
                recordingFragment.getViewModel().likeRecording(recording.getId(), "r", likeAction);
                return d1.q.a;
            case 2:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                // Values 2, 3 and 4 all open playback by id only, with no playlist or thumbnail.
                Intent intent = new Intent(recordingFragment.v(), PlayingActivity.class);
                intent.putExtra("id", recording.getId());
                recordingFragment.c1(intent);
                return d1.q.a;
            case 3:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                Intent intent2 = new Intent(recordingFragment.v(), PlayingActivity.class);
                intent2.putExtra("id", recording.getId());
                recordingFragment.c1(intent2);
                return d1.q.a;
            case 4:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                Intent intent3 = new Intent(recordingFragment.v(), PlayingActivity.class);
                intent3.putExtra("id", recording.getId());
                recordingFragment.c1(intent3);
                return d1.q.a;
            case 5:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                Integer kind = recordingFragment.kind;
                // A null kind also opens the profile. Only kind 3 suppresses it.
                if (kind == null || kind.intValue() != 3) {
                    ProfileActivity.Companion launcher = ProfileActivity.launcher;
                    Context context = recordingFragment.H0();
                    j_2.d(context, "requireContext()");
                    recordingFragment.c1(launcher.createIntent(context, recording.getUserId()));
                }
                return d1.q.a;
            case 6:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                user = recording.getUser();
                // Skipped when the recording has no user.
                if (user != null) {
                    // This is inverted from the like case: not following sends 2, following sends
                    // 1. If the status was flipped before this call, a user who was just followed
                    // sends 1.
                    int followAction = !user.getFollowStatus() ? 2 : 1;
                    ((ProfileViewModel) recordingFragment.userViewModel.getValue()).follow(user.getId(), followAction);
                }
                return d1.q.a;
            case 7:
                recording = (Recording) obj;
                j_2.e(recording, "it");
                recordingFragment = ((RecordingCallbacks) this.owner).this$0;
                factory = RecordingFragment.factory;
                Objects.requireNonNull(recordingFragment);
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    // With no preferences set up, this throws instead of treating the viewer as
                    // unknown.
                    j_2.l("preferences");
                    throw null;
                }
                String currentUser = preferences.getString("current_user", null);
                user = new c.n.e.l().a().b(currentUser, User.class);
                // With no stored user, or a recording owned by someone else, the tap opens singing
                // for this recording. Only the owner reaches the invite or private branches.
                if (user == null || user.getId() != recording.getUserId()) {
                    SingActivity.Companion singCompanion = SingActivity.companion;
                    requireContext = recordingFragment.H0();
                    j_2.d(requireContext, "requireContext()");
                    recordingFragment.c1(SingActivity.Companion.createIntentWithDefaults(singCompanion, requireContext, 0, 2, recording.getId(), 2));
                } else if (recording.getPrivacy() == 0) {
                    UserInviteActivity.Companion inviteCompanion = UserInviteActivity.companion;
                    requireContext = recordingFragment.H0();
                    j_2.d(requireContext, "requireContext()");
                    int id = recording.getId();
                    Objects.requireNonNull(inviteCompanion);
                    j_2.e(requireContext, "context");
                    Intent intent5 = new Intent(requireContext, UserInviteActivity.class);
                    intent5.putExtra("recording_id", id);
                    recordingFragment.c1(intent5);
                } else {
                    z0.o.c.n activity = recordingFragment.v();
                    // No toast is shown when the fragment has no activity.
                    if (activity != null) {
                        UiUtilsKt.toast$default(activity, R.string.msg_invite_duet_private, 0, 2);
                    }
                }
                return d1.q.a;
            default:
                throw null;
        }
    }
}
