package app.dialog.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import z0.o.c.m;

/**
 * 关闭Activity监听器
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment fragment;
    public final m host;

    public FinishActivityListener(PermissionDialogFragment fragment, m host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PermissionDialogFragment fragment = this.fragment;
        final m host = this.host;
        // Cancel always closes the dialog. The activity is finished only when forceClose is set,
        // and only if v() returns non-null.
        dialog.dismiss();
        if (fragment.forceClose) {
            Activity activity = host.v();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
