/*
 * Finishes closing a HeadphoneAlertDialog after its exit animation. It calls the superclass cancel
 * when the dialog's cancelled flag is set and the superclass dismiss otherwise.
 */
package j.a.a.g.dialog;

public final class DialogDismissRunnable implements Runnable {
    public final HeadphoneAlertDialog owner;

    public DialogDismissRunnable(HeadphoneAlertDialog dialog) {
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
