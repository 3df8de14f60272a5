/*
 * Dismisses the given dialog on ON_DESTROY, then clears the alertDialog from app.storage.common.ui
 * if it still references the same instance.
 */
package mtp.media.karaoke.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.storage.common.ui.alertDialog

class ShowDialogDestroyObserver2(val dialog: z0.b.c.g) : LifecycleObserver {
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        if (alertDialog === dialog) alertDialog = null
    }
}
