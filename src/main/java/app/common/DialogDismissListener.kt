package app.common

import android.content.DialogInterface
import app.cache.dao.alertDialog

/** Frees the tracked alert dialog's slot once that dialog is dismissed. */
object DialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (alertDialog === dialog) alertDialog = null
    }
}
