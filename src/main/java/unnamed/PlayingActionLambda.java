package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.cardview.widget.CardView;

import app.storage.prefs.PrefsHolder;
import app.core.karaoke.data.common.util.view.ViewUtils;
import app.ui.base.BaseActivity;

import d1.x.c.j_2;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Duet;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.gift.fan.FanGiftActivity;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

/**
 * One no-argument action per click target on the playing screen, chosen by mode. For every mode,
 * activity must be a PlayingActivity. Several modes do the same thing: 0, 7 and 8; 4 and 9; 2 and
 * 10; 5 and 13; 6 and 12; 11 and 17. Any mode outside 0 to 18 throws NullPointerException.
 */
public final class PlayingActionLambda extends d1.x.c.k implements d1.x.b.a {
    public final int mode;
    public final Object activity;

    @Override // d1.x.b.a
    public final Object c() {
        Object obj2 = this.activity;
        switch (this.mode) {
            case 0:
                PlayingActivity.openDuetOwner((PlayingActivity)obj2);
                break;
            case 1: {
                // Nothing happens while the recording is not loaded, or when it has no duet, or
                // when the duet has no user.
                Recording d = ((PlayingActivity)obj2).getViewModel().recordingLiveData.d();
                if (d != null) {
                    Duet duet = d.getDuet();
                    if (duet != null) {
                        User user = duet.getUser();
                        if (user != null) {
                            int id = user.getId();
                            SharedPreferences preferences = PrefsHolder.preferences;
                            // An unset preference store ends this path in an exception rather than
                            // being treated as signed out.
                            if (preferences == null) {
                                j_2.l("preferences");
                                throw null;
                            }
                            String json = preferences.getString("current_user", null);
                            // When this yields no user, the duet partner's profile is always
                            // opened.
                            User currentUser = new c.n.e.l().a().b(json, User.class);
                            // Only open the profile when the duet partner is not the signed-in user
                            if (currentUser == null || id != currentUser.getId()) {
                                Intent createIntent = ProfileActivity.Companion.createIntent((PlayingActivity)obj2, user.getId());
                                ((PlayingActivity)obj2).startActivityWithAnimation(createIntent);
                            }
                        }
                    }
                }
                break;
            }
            case 2:
                PlayingActivity.openUserProfile((PlayingActivity)obj2);
                break;
            case 3:
                PlayingActivity.onFollowClicked((PlayingActivity)obj2);
                break;
            case 4: {
                // The footer card is also shown explicitly, so it is visible even if an earlier
                // state hid it.
                PlayingActivity.focusCommentInput((PlayingActivity)obj2);
                CardView cardView = (CardView)((PlayingActivity)obj2).findViewCached(R.id.footerLayout);
                j_2.d(cardView, "footerLayout");
                ViewUtils.show(cardView);
                break;
            }
            case 5:
                PlayingActivity.onLikeClicked((PlayingActivity)obj2);
                break;
            case 6:
                PlayingActivity.showGiftPopup((PlayingActivity)obj2);
                break;
            case 7:
                PlayingActivity.openDuetOwner((PlayingActivity)obj2);
                break;
            case 8:
                PlayingActivity.openDuetOwner((PlayingActivity)obj2);
                break;
            case 9: {
                PlayingActivity.focusCommentInput((PlayingActivity)obj2);
                CardView cardView = (CardView)((PlayingActivity)obj2).findViewCached(R.id.footerLayout);
                j_2.d(cardView, "footerLayout");
                ViewUtils.show(cardView);
                break;
            }
            case 10:
                PlayingActivity.openUserProfile((PlayingActivity)obj2);
                break;
            case 11:
                PlayingActivity.showSharePopup((PlayingActivity)obj2);
                break;
            case 12:
                PlayingActivity.showGiftPopup((PlayingActivity)obj2);
                break;
            case 13:
                PlayingActivity.onLikeClicked((PlayingActivity)obj2);
                break;
            case 14: {
                PlayingActivity playingActivity = (PlayingActivity)obj2;
                // Opens the fan gift screen with mode 1 and this recording's id. The early return
                // gives the same result as break.
                int recordingId = playingActivity.recordingId;
                j_2.e(playingActivity, "context");
                Intent createIntent3 = new Intent(playingActivity, FanGiftActivity.class);
                createIntent3.putExtra("mode", 1);
                createIntent3.putExtra("id", recordingId);
                ((PlayingActivity)obj2).startActivityWithAnimation(createIntent3);
                return d1.q.a;
            }
            case 15: {
                PlayingActivity playingActivity = (PlayingActivity)obj2;
                // The flag must be set before onBackPressed runs. Mode 16 instead clears it before
                // finish.
                playingActivity.animateExit = true;
                playingActivity.onBackPressed();
                break;
            }
            case 16: {
                // Starts singing from this recording. Nothing happens until the recording is
                // loaded.
                Recording d2 = ((PlayingActivity)obj2).getViewModel().recordingLiveData.d();
                if (d2 != null) {
                    int type = d2.getType();
                    int i = 2;
                    // The self-duet check applies only to type 1. Without a signed-in user it
                    // never blocks.
                    if (type == 1) {
                        int userId = d2.getUserId();
                        SharedPreferences preferences = PrefsHolder.preferences;
                        if (preferences == null) {
                            j_2.l("preferences");
                            throw null;
                        }
                        String json = preferences.getString("current_user", null);
                        User user = new c.n.e.l().a().b(json, User.class);
                        // A user cannot sing a duet with their own recording
                        if (user != null && userId == user.getId()) {
                            ViewUtils.showToast$default((PlayingActivity)obj2, R.string.message_not_support_self_duet, 0, 2);
                            return d1.q.a;
                        }
                    }
                    // Worked cases for the mode argument and the id. Type 1 gives 2 and this
                    // recordingId. Type 2 with a duet gives 2 and the duet's recording id. Type 2
                    // without a duet, or any other type, gives 0 and this recordingId.
                    int i1 = d2.getType() == 1 ? 2 : 0;
                    int id = ((PlayingActivity)obj2).recordingId;
                    Duet duet2;
                    if (d2.getType() == 2 && (duet2 = d2.getDuet()) != null) {
                        id = duet2.getRecordingId();
                    } else {
                        i = i1;
                    }
                    Intent createIntent = SingActivity.companion.createIntent(((PlayingActivity)obj2), d2.getSongId(), i, id);
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them.
                    createIntent.setFlags(67108864);
                    ((PlayingActivity)obj2).startActivityWithAnimation(createIntent);
                    // This screen finishes right after the sing screen is requested, with
                    // animateExit cleared, so it is not left on the back stack.
                    BaseActivity baseActivity = (PlayingActivity)obj2;
                    baseActivity.animateExit = false;
                    baseActivity.finish();
                }
                break;
            }
            case 17:
                PlayingActivity.showSharePopup((PlayingActivity)obj2);
                break;
            case 18: {
                SharedPreferences preferences = PrefsHolder.preferences;
                if (preferences == null) {
                    j_2.l("preferences");
                    throw null;
                }
                String json = preferences.getString("current_user", null);
                // Following requires a signed-in user. Otherwise the login dialog is shown and
                // nothing is toggled.
                if ((User) new c.n.e.l().a().b(json, User.class) != null) {
                    Recording d = ((PlayingActivity)obj2).getViewModel().recordingLiveData.d();
                    if (d != null) {
                        Duet duet = d.getDuet();
                        if (duet != null) {
                            User user = duet.getUser();
                            if (user != null) {
                                ((PlayingActivity)obj2).toggleFollow(user);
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
        return d1.q.a;
    }

    public PlayingActionLambda(int i, Object obj) {
        super(0);
        this.mode = i;
        this.activity = obj;
    }
}
