/*
 * Runs one of nineteen PlayingActivity actions selected by mode, with activity holding that
 * PlayingActivity. Most modes call a single activity method, and several pairs share one: 0, 7 and
 * 8 open the user profile, 2 and 10 the duet owner, 4 and 9 focus the comment input, 5 and 13 the
 * share popup, 6 and 12 the gift popup, and 11 and 17 follow the recording owner. Modes 1, 16 and
 * 18 read the recording from the view model and the signed-in user from PrefsHolder.preferences
 * under "current_user", which throws UninitializedPropertyAccessException if those preferences
 * were never set. Any mode outside 0 to 18 throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.GsonBuilder;

import app.cache.dao.UiUtilsKt;
import app.storage.prefs.PrefsHolder;
import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.gift.fan.FanGiftActivity;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class PlayingActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    /**
     * The PlayingActivity that every mode casts and acts on.
     */
    public final Object activity;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Object obj2 = this.activity;
        switch (this.mode) {
            case 0:
                ((PlayingActivity)obj2).openUserProfile();
                break;
            case 1: {
                // Each step of the recording, duet and partner chain may be null, and any null
                // ends the action without error.
                Recording d = ((PlayingActivity)obj2).getViewModel().getRecording().getValue();
                if (d != null) {
                    Duet duet = d.getDuet();
                    if (duet != null) {
                        User user = duet.getUser();
                        if (user != null) {
                            int id = user.getId();
                            SharedPreferences preferences = PrefsHolder.preferences;
                            if (preferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            String json = preferences.getString("current_user", null);
                            User currentUser = new GsonBuilder().create().fromJson(json, User.class);
                            // Only open the profile when the duet partner is not the signed-in user
                            if (currentUser == null || id != currentUser.getId()) {
                                // The profile intent is started through
                                // startActivityWithAnimation, which modes 14 and 16 also use.
                                Intent createIntent = ProfileActivity.ProfileLauncher.createIntent((PlayingActivity)obj2, user.getId());
                                ((PlayingActivity)obj2).startActivityWithAnimation(createIntent);
                            }
                        }
                    }
                }
                break;
            }
            case 2:
                ((PlayingActivity)obj2).openDuetOwner();
                break;
            case 3:
                ((PlayingActivity)obj2).likeRecording();
                break;
            case 4: {
                ((PlayingActivity)obj2).focusCommentInput();
                // After the input is focused, the footer card is made visible too; mode 9 repeats
                // these steps.
                CardView cardView = (CardView)((PlayingActivity)obj2).findViewCached(R.id.footerLayout);
                Intrinsics.checkNotNullExpressionValue(cardView, "footerLayout");
                UiUtilsKt.show(cardView);
                break;
            }
            case 5:
                ((PlayingActivity)obj2).openSharePopup();
                break;
            case 6:
                ((PlayingActivity)obj2).openGiftPopup();
                break;
            case 7:
                ((PlayingActivity)obj2).openUserProfile();
                break;
            case 8:
                ((PlayingActivity)obj2).openUserProfile();
                break;
            case 9: {
                ((PlayingActivity)obj2).focusCommentInput();
                CardView cardView = (CardView)((PlayingActivity)obj2).findViewCached(R.id.footerLayout);
                Intrinsics.checkNotNullExpressionValue(cardView, "footerLayout");
                UiUtilsKt.show(cardView);
                break;
            }
            case 10:
                ((PlayingActivity)obj2).openDuetOwner();
                break;
            case 11:
                ((PlayingActivity)obj2).followRecordingOwner();
                break;
            case 12:
                ((PlayingActivity)obj2).openGiftPopup();
                break;
            case 13:
                ((PlayingActivity)obj2).openSharePopup();
                break;
            case 14: {
                PlayingActivity playingActivity = (PlayingActivity)obj2;
                int recordingId = playingActivity.getRecordingId();
                Intrinsics.checkNotNullParameter(playingActivity, "context");
                Intent createIntent3 = new Intent(playingActivity, FanGiftActivity.class);
                // Opens the fan gift screen with mode 1 and the current recording id in the extras
                // "mode" and "id". Returning here has the same effect as break.
                createIntent3.putExtra("mode", 1);
                createIntent3.putExtra("id", recordingId);
                ((PlayingActivity)obj2).startActivityWithAnimation(createIntent3);
                return Unit.INSTANCE;
            }
            case 15: {
                PlayingActivity playingActivity = (PlayingActivity)obj2;
                // animateExit is set to true before onBackPressed runs, so the back handling sees
                // it; mode 16 sets it to false before finish.
                playingActivity.animateExit = true;
                playingActivity.onBackPressed();
                break;
            }
            case 16: {
                Recording d2 = ((PlayingActivity)obj2).getViewModel().getRecording().getValue();
                if (d2 != null) {
                    int type = d2.getType();
                    // i holds the sing mode passed to SingActivity; it starts at 2 for the duet
                    // case below.
                    int i = 2;
                    if (type == 1) {
                        int userId = d2.getUserId();
                        SharedPreferences preferences = PrefsHolder.preferences;
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        String json = preferences.getString("current_user", null);
                        User user = new GsonBuilder().create().fromJson(json, User.class);
                        // A user cannot sing a duet with their own recording
                        if (user != null && userId == user.getId()) {
                            UiUtilsKt.showToast((PlayingActivity)obj2, R.string.message_not_support_self_duet, Toast.LENGTH_LONG);
                            return Unit.INSTANCE;
                        }
                    }
                    // The mode comes out as 2 when the recording is type 1, or type 2 with a duet,
                    // and 0 otherwise. Only a type 2 recording with a duet also swaps the id for
                    // the duet's recording id. Example: type 2 with duet recording id 57 gives
                    // mode 2 and id 57, type 1 gives mode 2 with the current id, and type 3 gives
                    // mode 0.
                    int i1 = d2.getType() == 1 ? 2 : 0;
                    int id = ((PlayingActivity)obj2).getRecordingId();
                    Duet duet2;
                    if (d2.getType() == 2 && (duet2 = d2.getDuet()) != null) {
                        id = duet2.getRecordingId();
                    } else {
                        i = i1;
                    }
                    Intent createIntent = SingActivity.Companion.createIntent(((PlayingActivity)obj2), d2.getSongId(), i, id);
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing SingActivity in
                    // the task, and this activity then finishes itself without the exit animation.
                    createIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((PlayingActivity)obj2).startActivityWithAnimation(createIntent);
                    BaseActivity baseActivity = (PlayingActivity)obj2;
                    baseActivity.animateExit = false;
                    baseActivity.finish();
                }
                break;
            }
            case 17:
                ((PlayingActivity)obj2).followRecordingOwner();
                break;
            case 18: {
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                String json = preferences.getString("current_user", null);
                // Only the presence of a stored user is checked here. With none, the login dialog
                // is shown instead of following the duet partner.
                if ((User) new GsonBuilder().create().fromJson(json, User.class) != null) {
                    Recording d = ((PlayingActivity)obj2).getViewModel().getRecording().getValue();
                    if (d != null) {
                        Duet duet = d.getDuet();
                        if (duet != null) {
                            User user = duet.getUser();
                            if (user != null) {
                                ((PlayingActivity)obj2).followUser(user);
                            }
                        }
                    }
                } else {
                    ((PlayingActivity)obj2).showLoginDialog();
                }
                break;
            }
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public PlayingActionLambda(int i, Object obj) {
        super(0);
        this.mode = i;
        this.activity = obj;
    }
}
