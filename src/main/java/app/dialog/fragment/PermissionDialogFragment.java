package app.dialog.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import z0.o.c.l;
import z0.o.c.m;

/**
 * 权限申请提示对话框
 */
public class PermissionDialogFragment extends l {

    /**
     * Both fields are reloaded from the arguments in a1, so a value set by hand before a1 is
     * overwritten.
     */
    public int requestCode;

    public boolean forceClose = false;

    public static PermissionDialogFragment newInstance(String message, int requestCode, boolean forceClose) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        // a1 reads these keys back by the same names. Renaming a key on only one side silently
        // yields 0, false or null.
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("requestCode", requestCode);
        bundle.putBoolean("forceClose", forceClose);
        fragment.N0(bundle);
        return fragment;
    }

    @Override
    public android.app.Dialog a1(Bundle savedInstanceState) {
        m host = this.B;
        Bundle arguments = this.m_2;
        // These are set before the listeners are built, because both listeners read them when
        // clicked.
        requestCode = arguments.getInt("requestCode");
        forceClose = arguments.getBoolean("forceClose");
        return new AlertDialog.Builder(v())
                .setMessage(arguments.getString("message"))
                .setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, host))
                .setNegativeButton(android.R.string.cancel, new FinishActivityListener(this, host)).create();
    }
}
