/*
 * Routes a click on a configured view to its ViewConfig: first an optional dismiss of the dialog,
 * then an optional extra listener.
 */
package app.dialog.builder;

import android.app.Dialog;
import android.view.View;

/**
 * 按钮点击监听器
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final DialogBuilder.ViewConfig config;
    public final Dialog dialog;

    public DialogButtonListener(DialogBuilder.ViewConfig config, Dialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final DialogBuilder.ViewConfig config = this.config;
        final Dialog dialog = this.dialog;

        // The dismiss runs before the listener, so a listener on a dismissing button fires after
        // the dialog is already closing.
        if (config.dismissOnClick) {
            dialog.dismiss();
        }
        if (config.listener != null) {
            config.listener.onClick(v);
        }
    }
}
