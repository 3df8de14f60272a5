package app.sing.async

import androidx.lifecycle.Observer
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity

class ProcessLaunchObserver<T>(
    private val firstValueSupplier: d1.x.c.p,
    private val secondValueSupplier: d1.x.c.p,
    private val thirdValueSupplier: d1.x.c.p,
    private val activity: SingActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        val intent = ProcessActivity.createIntent(
            activity,
            activity.fileName,
            activity.videoFileName,
            t as Long,
            false,
            activity.tone,
            0,
            firstValueSupplier.f,
            activity.singType,
            secondValueSupplier.f,
            thirdValueSupplier.f
        )
        activity.startActivityWithAnimation(intent)
        activity.animateExit = false
        activity.finish()
    }
}
