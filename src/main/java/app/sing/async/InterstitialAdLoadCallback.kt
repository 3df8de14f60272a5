package app.sing.async

import mtp.media.karaoke.ui.screen.sing.SingActivity

class InterstitialAdLoadCallback(private val activity: SingActivity) : c.n.b.d.a.a0.b() {
    /**
     * On a load failure the stored ad is cleared, so interstitialAd stays null until a later load
     * succeeds.
     */
    override fun a(adError: c.n.b.d.a.m) {
        adError.b_3
        activity.interstitialAd = null
    }

    override fun b(interstitial: Any) {
        // A value of any other type throws ClassCastException here.
        val interstitialAd = interstitial as c.n.b.d.a.a0.a
        activity.interstitialAd = interstitialAd
    }
}
