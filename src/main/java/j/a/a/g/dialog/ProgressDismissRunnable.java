package j.a.a.g.dialog;

public final class ProgressDismissRunnable implements Runnable {
    public final ProgressAlertDialog owner;

    public ProgressDismissRunnable(ProgressAlertDialog dialog) {
        this.owner = dialog;
    }

    public final void run() {
        ProgressAlertDialog dialog = this.owner;
        // The flag is read when this runs, not when the runnable was posted.
        if (dialog.cancelled) {
            ProgressAlertDialog.cancelDirectly(dialog);
        } else {
            ProgressAlertDialog.dismissDirectly(dialog);
        }
    }
}
