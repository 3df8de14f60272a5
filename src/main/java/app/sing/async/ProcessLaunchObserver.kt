/*
 * On each emitted value, opens the process screen from the sing screen and then finishes the sing
 * screen. It passes along the activity's file names, tone and sing type plus three integers from
 * shared Ref.IntRef holders.
 */
package app.sing.async

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity

class ProcessLaunchObserver<T>(
    private val firstValueSupplier: Ref.IntRef,
    private val secondValueSupplier: Ref.IntRef,
    private val thirdValueSupplier: Ref.IntRef,
    private val activity: SingActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // The IntRef elements are read when the value arrives, so values written after
        // construction are used; the value must be a Long or the cast throws.
        val intent = ProcessActivity.createIntent(
            activity,
            activity.fileName,
            activity.videoFileName,
            t as Long,
            false,
            0,
            activity.tone,
            firstValueSupplier.element,
            activity.singType,
            secondValueSupplier.element,
            thirdValueSupplier.element
        )
        activity.startActivityWithAnimation(intent)
        activity.animateExit = false
        activity.finish()
    }
}
