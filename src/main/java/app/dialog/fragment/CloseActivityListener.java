/*
 * Finishes the host activity when the message dialog's confirm button is clicked, but only if the
 * fragment's forceClose is set.
 */
package app.dialog.fragment;

import android.app.Activity;
import android.view.View;

/**
 * 关闭Activity监听器
 */
public final class CloseActivityListener implements View.OnClickListener {

    public final MessageDialogFragment fragment;
    public final Activity activity;

    public CloseActivityListener(MessageDialogFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MessageDialogFragment fragment = this.fragment;
        final Activity activity = this.activity;
        // forceClose is read at click time. When it is false, the click does nothing and the
        // dialog stays open.
        if (fragment.forceClose) {
            activity.finish();
        }
    }
}
