/*
 * Dismisses the given dialog when its observed lifecycle reaches ON_DESTROY, clearing the shared
 * loadingDialog only if it still holds this dialog.
 */
package mtp.media.karaoke.utils

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cache.dao.loadingDialog

class LoadingDialogDestroyObserver(val dialog: AlertDialog) : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dialog.dismiss()
        if (loadingDialog === dialog) loadingDialog = null
    }
}
