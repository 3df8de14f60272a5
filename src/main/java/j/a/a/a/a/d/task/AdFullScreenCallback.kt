package j.a.a.a.a.d.task

import c.n.b.d.a.a
import c.n.b.d.a.l
import mtp.media.karaoke.ui.screen.profile.task.TaskActivity

class AdFullScreenCallback(val activity: TaskActivity) : l() {
    override fun a() {
        // Both a and b request a new rewarded ad, while c only drops the current one.
        activity.loadRewardedAd()
    }

    override fun b(error: a) {
        activity.loadRewardedAd()
    }

    override fun c() {
        activity.rewardedAd = null
    }
}
