package mtp.media.karaoke.ui.screen.profile.task

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdFullScreenCallback(val activity: TaskActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Dismissal and a failure to show request a new rewarded ad, while showing only drops the current one.
        activity.loadRewardedAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        activity.loadRewardedAd()
    }

    override fun onAdShowedFullScreenContent() {
        activity.rewardedAd = null
    }
}
