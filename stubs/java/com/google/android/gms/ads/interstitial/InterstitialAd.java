// Stand-in for Google Mobile Ads' InterstitialAd: loads on the main looper and shows full screen.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        FullScreenAd.load(adUnitId, request, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        showOn(activity, null);
    }
}
