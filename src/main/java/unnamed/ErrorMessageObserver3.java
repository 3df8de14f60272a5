/*
 * Turns each LiveData event into an error dialog on a BaseActivity. Kinds 0 to 4 select the
 * strings no_internet_connection, connect_timeout, force_update_app, server_maintain_message and
 * unknown_error.
 */
package unnamed;

import mtp.media.karaoke.R;

import app.ui.base.BaseActivity;

/**
 * Shows one fixed error dialog on the owning BaseActivity; the value passed to onChanged is ignored, so
 * only the arrival of an event matters.
 */
public final class ErrorMessageObserver3<T> implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    /**
     * Cast to BaseActivity on every event; it supplies both the string lookup and the dialog.
     */
    public final Object owner;

    public ErrorMessageObserver3(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ((BaseActivity) this.owner).showErrorDialog(((BaseActivity) this.owner).getString(R.string.no_internet_connection));
        } else if (i == 1) {
            ((BaseActivity) this.owner).showErrorDialog(((BaseActivity) this.owner).getString(R.string.connect_timeout));
        } else if (i == 2) {
            ((BaseActivity) this.owner).showErrorDialog(((BaseActivity) this.owner).getString(R.string.force_update_app));
        } else if (i == 3) {
            ((BaseActivity) this.owner).showErrorDialog(((BaseActivity) this.owner).getString(R.string.server_maintain_message));
        } else if (i == 4) {
            ((BaseActivity) this.owner).showErrorDialog(((BaseActivity) this.owner).getString(R.string.unknown_error));
        } else {
            // Kinds outside 0 to 4 throw a NullPointerException on the first event, not at
            // construction.
            throw null;
        }
    }
}
