package app.dialog.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * 申请权限监听器
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment fragment;
    public final Fragment host;

    public PermissionRequestListener(PermissionDialogFragment fragment, Fragment host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PermissionDialogFragment fragment = this.fragment;
        final Fragment host = this.host;
        // The dialog closes for every request code. Only 1, 2 and 3 lead to a host.requestPermissions call, and
        // each call passes the same code back.
        dialog.dismiss();
        // The code is read at click time. onCreateDialog fills it from the arguments before this listener
        // exists.
        int requestCode = fragment.requestCode;
        if (requestCode == 1) {
            host.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        } else if (requestCode == 2) {
            host.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
        } else if (requestCode == 3) {
            host.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 3);
        }
    }
}
