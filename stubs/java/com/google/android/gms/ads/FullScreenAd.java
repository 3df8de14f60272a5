// Part of the Google Mobile Ads stand-in (no class of the real SDK): what a rewarded or interstitial ad
// has in common. load() answers on the main looper; show() puts a full-screen dialog over the activity
// for DISPLAY_MILLIS, then closes it and reports the dismissal (after the reward, for a rewarded ad).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    public static final long DISPLAY_MILLIS = 1000;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Loads the ad: an ad unit id is needed; the answer comes on the main looper. */
    protected static <T extends FullScreenAd> void load(String adUnitId, AdRequest request, T ad, AdLoadCallback<T> callback) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty() || request == null) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad unit id", DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Shows the ad once; onClosing runs just before the dismissal is reported. */
    protected void showOn(Activity activity, Runnable onClosing) {
        // an ad shown from a live screen stays up should the screen close right after (its own window)
        boolean gone = activity == null || activity.isFinishing();
        MAIN.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown || gone) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 0,
                        shown ? "The ad has already been shown." : "The activity is gone.", DOMAIN));
                }
                return;
            }
            shown = true;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView text = new TextView(activity);
            text.setText("Ad");
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            dialog.setContentView(text);
            dialog.setCancelable(false);
            dialog.show();
            if (callback != null) callback.onAdShowedFullScreenContent();
            MAIN.postDelayed(() -> {
                if (onClosing != null) onClosing.run();
                dialog.dismiss();
                FullScreenContentCallback current = fullScreenContentCallback;
                if (current != null) current.onAdDismissedFullScreenContent();
            }, DISPLAY_MILLIS);
        });
    }
}
