package app.sing.async

import mtp.media.karaoke.ui.screen.sing.SingActivity

class AdFullScreenCallback(private val activity: SingActivity) : c.n.b.d.a.l() {
    /**
     * Callback a finishes the activity. Callback b ignores the error, and callback c drops the
     * stored ad reference.
     */
    override fun a() {
        activity.finish()
    }

    override fun b(adError: c.n.b.d.a.a) {}

    override fun c() {
        activity.interstitialAd = null
    }
}
