/*
 * Both kinds read the signed-in user on every call by parsing, with Gson, the JSON stored under
 * "current_user" in PrefsHolder's shared preferences. Opening a profile is skipped when the tapped
 * user is the signed-in user. Toggling follow needs someone signed in, and otherwise shows the
 * login form.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import app.ui.base.BaseActivity;
import app.login.LoginFragment;
import app.storage.prefs.PrefsHolder;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;
import mtp.media.karaoke.ui.screen.user.UserActivity;

/**
 * User callback hosted by UserActivity. kind 0 opens a profile and kind 1 toggles follow.
 */
public final class UserClickHandler extends Lambda<Unit> implements Function1<User, Unit> {
    public final int kind;
    public final Object owner;

    public UserClickHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke(User user) {
        // This is the action code sent to follow(): it stays 1 when the toggle leaves the user
        // followed and becomes 2 when it leaves them unfollowed.
        int i = 1;
        if (this.kind != 0) {
            if (this.kind == 1) {
                Intrinsics.checkNotNullParameter(user, "it");
                UserActivity userActivity = (UserActivity) this.owner;
                UserActivity.Companion companion = UserActivity.Companion;
                Objects.requireNonNull(userActivity);
                SharedPreferences sharedPreferences = PrefsHolder.preferences;
                if (sharedPreferences != null) {
                    if (((User) new GsonBuilder().create().fromJson(sharedPreferences.getString("current_user", null), User.class)) != null) {
                        // The flag is flipped on the User object before the request is sent, so
                        // the object shows the new state whatever the request's outcome. For
                        // example, a followed user becomes unfollowed and action 2 is sent.
                        user.setFollowStatus(!user.getFollowStatus());
                        if (!user.getFollowStatus()) {
                            i = 2;
                        }
                        userActivity.getFilterViewModel().follow(user.getId(), i);
                    } else {
                        // With nobody signed in, a LoginFragment created with -1 is shown under
                        // the tag "LoginForm", and the follow flag is left unchanged.
                        LoginFragment.Companion.newInstance(-1).show(userActivity.getSupportFragmentManager(), "LoginForm");
                    }
                    return Unit.INSTANCE;
                }
                // A null PrefsHolder.preferences throws UninitializedPropertyAccessException naming
                // "preferences".
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(user, "it");
        BaseActivity baseActivity = (UserActivity) this.owner;
        UserActivity.Companion companion2 = UserActivity.Companion;
        Objects.requireNonNull(baseActivity);
        int id2 = user.getId();
        SharedPreferences sharedPreferences2 = PrefsHolder.preferences;
        if (sharedPreferences2 != null) {
            User user3 = (User) new GsonBuilder().create().fromJson(sharedPreferences2.getString("current_user", null), User.class);
            // A null parse (no stored user) or a different id opens ProfileActivity for the tapped
            // user; tapping the signed-in user does nothing.
            if (user3 == null || id2 != user3.getId()) {
                baseActivity.startActivityWithAnimation(ProfileActivity.ProfileLauncher.createIntent(baseActivity, user.getId()));
            }
            return Unit.INSTANCE;
        }
        // As in kind 1, null preferences throw UninitializedPropertyAccessException naming
        // "preferences".
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }
}
