/*
 * Runs one of two actions on the sing screen, chosen by kind. Kind 0 resumes playback. Kind 1
 * abandons the recording, shows an interstitial ad if enough whole minutes have passed since the
 * last one, closes the screen and logs an analytics event. The time of the last ad is kept between
 * calls in the "ad_inter_time_limit" preference, stored as Gson JSON of epoch milliseconds. Any
 * other kind throws a NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import app.storage.prefs.PrefsHolder;

import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.Song;
import mtp.media.karaoke.ui.screen.sing.SingActivity;

public final class CancelRecordingHandler extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Selects the branch of invoke: 0 resumes playback, 1 cancels the recording.
     */
    public final int kind;
    /**
     * Held as Object and cast to SingActivity in both branches, so any other type fails with
     * ClassCastException when invoked.
     */
    public final Object activity;

    public CancelRecordingHandler(int i, Object obj) {
        super(0);
        this.kind = i;
        this.activity = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        boolean z = false;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            SingActivity singActivity = (SingActivity) this.activity;
            // The recording is paused and its files are removed before the preference is read, so
            // these steps still happen if that read later throws.
            singActivity.pauseRecording();
            singActivity.cleanFiles();
            long currentTimeMillis = System.currentTimeMillis();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Whole minutes since the epoch. Both times are truncated separately, so a one-minute
            // difference can come from one millisecond: 239,999 ms and 240,000 ms give minutes 3
            // and 4.
            long minutes = timeUnit.toMinutes(currentTimeMillis);
            SharedPreferences sharedPreferences = PrefsHolder.preferences;
            // PrefsHolder.preferences must be set before this runs; if it or firebaseAnalytics is null,
            // the call ends by throwing.
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString("ad_inter_time_limit", null);
                // A missing key gives null JSON, Gson returns null and the saved time falls back
                // to 0. The difference is then the whole minute count since the epoch, which
                // passes the check.
                Long savedTime = new GsonBuilder().create().fromJson(string, Long.class);
                // Example: a stored minute of 1000 and a current minute of 1003 give 3, so no ad
                // is shown. At minute 1004 the difference is 4 and the current time is stored.
                long minutes2 = minutes - timeUnit.toMinutes(savedTime != null ? savedTime.longValue() : 0L);
                // The interstitial ad is shown at most once every 4 minutes
                if (minutes2 >= 4) {
                    Long valueOf = Long.valueOf(currentTimeMillis);
                    Intrinsics.checkNotNullParameter("ad_inter_time_limit", "key");
                    // The new timestamp is written before checking whether an ad is loaded, so a
                    // missing ad still restarts the window.
                    String json = new GsonBuilder().create().toJson(valueOf);
                    SharedPreferences sharedPreferences2 = PrefsHolder.preferences;
                    if (sharedPreferences2 != null) {
                        // apply() writes to disk asynchronously, but the next read from the same
                        // preferences already sees the new value.
                        sharedPreferences2.edit().putString("ad_inter_time_limit", json).apply();
                        z = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                }
                if (z) {
                    com.google.android.gms.ads.interstitial.InterstitialAd ad = singActivity.interstitialAd;
                    if (ad != null) {
                        ad.show(singActivity);
                    } else {
                        // When no ad is loaded, this check receives a constant message and passes,
                        // so nothing is displayed.
                        Intrinsics.checkNotNullParameter("The interstitial ad wasn't ready yet.", "message");
                    }
                }
                // finish() runs before the analytics event, so the screen is already closing if a
                // missing firebaseAnalytics throws.
                singActivity.finish();
                FirebaseAnalytics firebaseAnalytics = singActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    Bundle params = new Bundle();
                    Song song = singActivity.getViewModel().getSongLiveData().getValue();
                    // String.valueOf turns a missing song or a missing name into the text "null"
                    // instead of leaving the parameter out.
                    params.putString("song_name", String.valueOf(song != null ? song.getName() : null));
                    firebaseAnalytics.logEvent("cancel_recording_audio", params);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SingActivity singActivity2 = (SingActivity) this.activity;
        // Kind 0 returns the screen to the playing state. The record button shows the stop icon to
        // match isPlaying being true.
        singActivity2.onPause(false);
        singActivity2.onPlayMusic();
        ((ImageButton) singActivity2.findViewCached(R.id.btnRecording)).setImageResource(R.drawable.ic_stop);
        singActivity2.isPlaying = true;
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player = singActivity2.effectPlayer;
        // The effect player may be absent; then only the music resumes.
        if (player != null) {
            player.play();
        }
        return Unit.INSTANCE;
    }
}
