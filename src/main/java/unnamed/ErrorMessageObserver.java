/*
 * A LiveData observer that ignores the emitted value apart from a cast. Depending on kind, it
 * shows an error dialog on a BaseFragment2 with one of five strings: no internet connection for 0,
 * connect timeout for 1, force update for 2, server maintenance for 3 and unknown error for 4.
 */
package unnamed;

import app.ui.base.BaseFragment2;
import kotlin.Unit;

import mtp.media.karaoke.R;

public final class ErrorMessageObserver<T> implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final Object view;

    public ErrorMessageObserver(int i, Object obj) {
        this.kind = i;
        this.view = obj;
    }

    @Override
    public final void onChanged(Object t) {
        // Each case casts t to Unit before showing the dialog, so a value of any other type throws
        // ClassCastException even though it is never used.
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) t;
                ((BaseFragment2) this.view).showErrorDialog(((BaseFragment2) this.view).getString(R.string.no_internet_connection));
                return;
            case 1:
                Unit unit2 = (Unit) t;
                ((BaseFragment2) this.view).showErrorDialog(((BaseFragment2) this.view).getString(R.string.connect_timeout));
                return;
            case 2:
                Unit unit3 = (Unit) t;
                ((BaseFragment2) this.view).showErrorDialog(((BaseFragment2) this.view).getString(R.string.force_update_app));
                return;
            case 3:
                Unit unit4 = (Unit) t;
                ((BaseFragment2) this.view).showErrorDialog(((BaseFragment2) this.view).getString(R.string.server_maintain_message));
                return;
            case 4:
                Unit unit5 = (Unit) t;
                ((BaseFragment2) this.view).showErrorDialog(((BaseFragment2) this.view).getString(R.string.unknown_error));
                return;
            default:
                // A kind outside 0 to 4 throws NullPointerException on the first emitted value.
                throw null;
        }
    }
}
