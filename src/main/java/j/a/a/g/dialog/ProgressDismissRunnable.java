/*
 * Performs the same final step as DialogDismissRunnable for a HeadphoneAlertDialog: superclass
 * cancel when cancelled is true and superclass dismiss otherwise, bypassing the animated cancel().
 */
package j.a.a.g.dialog;

public final class ProgressDismissRunnable implements Runnable {
    public final HeadphoneAlertDialog owner;

    public ProgressDismissRunnable(HeadphoneAlertDialog dialog) {
        this.owner = dialog;
    }

    public final void run() {
        HeadphoneAlertDialog dialog = this.owner;
        if (dialog.cancelled) {
            HeadphoneAlertDialog.cancelDirectly(dialog);
        } else {
            HeadphoneAlertDialog.dismissDirectly(dialog);
        }
    }
}
