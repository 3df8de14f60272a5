/*
 * Runs a deferred close of the enclosing KAlertDialog, choosing between two of its static access
 * methods by its mCloseFromCancel flag.
 */
package app.alert.animation;

import com.developer.kalert.KAlertDialog;
import com.developer.kalert.KAlertDialog$1;

/**
 * 释放Runnable
 */
public final class DismissRunnable implements Runnable {

    public final KAlertDialog$1 _this;

    public DismissRunnable(KAlertDialog$1 _this) {
        this._this = _this;
    }

    @Override
    public final void run() {
        final KAlertDialog$1 _this = this._this;
        KAlertDialog parent = _this.this$0;
        // A close that started from cancel goes through access$201. Every other close goes through
        // access$301.
        if (parent.mCloseFromCancel) {
            KAlertDialog.access$201(parent);
        } else {
            KAlertDialog.access$301(parent);
        }
    }
}
