package app.dialog.fragment;

import android.content.DialogInterface;

import z0.o.c.m;

/**
 * 申请权限监听器
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment fragment;
    public final m host;

    public PermissionRequestListener(PermissionDialogFragment fragment, m host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PermissionDialogFragment fragment = this.fragment;
        final m host = this.host;
        // The dialog closes for every request code. Only 1, 2 and 3 lead to a host.F0 call, and
        // each call passes the same code back.
        dialog.dismiss();
        // The code is read at click time. a1 fills it from the arguments before this listener
        // exists.
        int requestCode = fragment.requestCode;
        if (requestCode == 1) {
            host.F0(new String[]{"android.permission.CAMERA"}, 1);
        } else if (requestCode == 2) {
            host.F0(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
        } else if (requestCode == 3) {
            host.F0(new String[]{"android.permission.RECORD_AUDIO"}, 3);
        }
    }
}
