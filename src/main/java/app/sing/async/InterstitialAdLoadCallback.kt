/*
 * Keeps the sing activity's interstitialAd field in step with loading: a loaded ad is stored and
 * given a full-screen callback, and a failed load clears the field so no old ad stays.
 */
package app.sing.async

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import mtp.media.karaoke.ui.screen.sing.SingActivity

class InterstitialAdLoadCallback(private val activity: SingActivity) : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitial: InterstitialAd) {
        val interstitialAd = interstitial
        activity.interstitialAd = interstitialAd
        // once shown the ad is dropped; closing it leaves the screen
        interstitialAd.fullScreenContentCallback = AdFullScreenCallback(activity)
    }
}
