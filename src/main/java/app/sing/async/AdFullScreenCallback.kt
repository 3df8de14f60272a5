package app.sing.async

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import mtp.media.karaoke.ui.screen.sing.SingActivity

class AdFullScreenCallback(private val activity: SingActivity) : FullScreenContentCallback() {
    /**
     * Dismissal finishes the activity. A failure to show ignores the error, and showing drops the
     * stored ad reference.
     */
    override fun onAdDismissedFullScreenContent() {
        activity.finish()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
    }
}
