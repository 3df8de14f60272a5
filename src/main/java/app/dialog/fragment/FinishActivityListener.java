package app.dialog.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * 关闭Activity监听器
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFragment fragment;
    public final Fragment host;

    public FinishActivityListener(PermissionDialogFragment fragment, Fragment host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final PermissionDialogFragment fragment = this.fragment;
        final Fragment host = this.host;
        // Cancel always closes the dialog. The activity is finished only when forceClose is set,
        // and only if getActivity() returns non-null.
        dialog.dismiss();
        if (fragment.forceClose) {
            Activity activity = host.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
