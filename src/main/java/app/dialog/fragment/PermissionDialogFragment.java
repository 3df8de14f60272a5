package app.dialog.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * 权限申请提示对话框
 */
public class PermissionDialogFragment extends DialogFragment {

    /**
     * Both fields are reloaded from the arguments in onCreateDialog, so a value set by hand before
     * onCreateDialog is overwritten.
     */
    public int requestCode;

    public boolean forceClose = false;

    public static PermissionDialogFragment newInstance(String message, int requestCode, boolean forceClose) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        // onCreateDialog reads these keys back by the same names. Renaming a key on only one side silently
        // yields 0, false or null.
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("requestCode", requestCode);
        bundle.putBoolean("forceClose", forceClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        Fragment host = getParentFragment();
        Bundle arguments = getArguments();
        // These are set before the listeners are built, because both listeners read them when
        // clicked.
        requestCode = arguments.getInt("requestCode");
        forceClose = arguments.getBoolean("forceClose");
        return new AlertDialog.Builder(getActivity())
                .setMessage(arguments.getString("message"))
                .setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, host))
                .setNegativeButton(android.R.string.cancel, new FinishActivityListener(this, host)).create();
    }
}
