/*
 * A one-argument callback for recordings tapped in a RecordingRankingFragment. Kind 0 opens
 * PlayingActivity for the recording. Kind 1 opens the recording owner's profile unless the owner
 * is the signed-in user. The signed-in user is parsed with Gson, on every call, from the JSON
 * string stored under "current_user" in PrefsHolder's shared preferences. Both kinds reject a null
 * recording first, and other kinds throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import j.a.a.a.a.recording.ranking.RecordingRankingFragment;
import app.cache.dao.UiUtilsKt;
import app.storage.prefs.PrefsHolder;
import mtp.media.karaoke.data.model.Recording;
import mtp.media.karaoke.data.model.User;
import mtp.media.karaoke.ui.screen.playing.PlayingActivity;
import mtp.media.karaoke.ui.screen.profile.ProfileActivity;

public final class RecordingProfileHandler extends Lambda<Unit> implements Function1<Recording, Unit> {
    public final int kind;
    public final Object owner;

    public RecordingProfileHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Unit invoke(Recording recording) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                Intrinsics.checkNotNullParameter(recording, "it");
                RecordingRankingFragment recordingRankingFragment = (RecordingRankingFragment) this.owner;
                // Throws NullPointerException if the owner passed at construction was null.
                Objects.requireNonNull(recordingRankingFragment);
                int userId = recording.getUserId();
                SharedPreferences sharedPreferences = PrefsHolder.preferences;
                if (sharedPreferences != null) {
                    // A missing key yields a null string, and Gson's fromJson returns null for
                    // null input, so being signed out is treated the same as being a different
                    // user.
                    User user = (User) new GsonBuilder().create().fromJson(sharedPreferences.getString("current_user", null), User.class);
                    // For example, a recording by user 7 while user 7 is signed in does nothing,
                    // but with user 3 signed in, or nobody, the profile of user 7 opens.
                    if (user == null || userId != user.getId()) {
                        ProfileActivity.ProfileLauncher profileLauncher = ProfileActivity.ProfileLauncher;
                        Context context = recordingRankingFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        recordingRankingFragment.navigateTo(profileLauncher.createIntent(context, recording.getUserId()));
                    }
                    return Unit.INSTANCE;
                }
                // Reached only when PrefsHolder.preferences is null, and throws naming "preferences".
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(recording, "it");
        RecordingRankingFragment recordingRankingFragment2 = (RecordingRankingFragment) this.owner;
        Objects.requireNonNull(recordingRankingFragment2);
        PlayingActivity.Companion companion = PlayingActivity.Companion;
        Context context2 = recordingRankingFragment2.requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
        // The intent carries the recording's id, thumbnail, format and video ratio, plus a list
        // that limitRecordingsAround builds from the ranking items currently in the view model's
        // LiveData. That LiveData value can be null if nothing has been set.
        Intent createIntent = companion.newIntent(context2, recording.getId(), recording.getThumbnail(), recording.getFormat(), recording.getVideoRatio(), UiUtilsKt.limitRecordingsAround(recording, recordingRankingFragment2.getViewModel().getItems().getValue()));
        recordingRankingFragment2.navigateTo(createIntent);
        return Unit.INSTANCE;
    }
}
