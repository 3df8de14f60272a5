/*
 * Turns each Unit event from a LiveData into an error shown by the owning fragment. The variant
 * fixed at construction picks one string resource, and showError displays it. owner must be a
 * BaseFragment, or the cast fails.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.ui.base.BaseFragment;
import kotlin.Unit;
import mtp.media.karaoke.R;

public final class ErrorMessageObserver2<T> implements Observer<Unit> {
    public final Object owner;
    public final int variant;

    public ErrorMessageObserver2(int i, Object obj) {
        this.variant = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Unit unit) {
        // getString resolves through the fragment's context, so it throws IllegalStateException if
        // the event arrives while the fragment is detached. Variants outside 0 to 4 hit throw
        // null.
        switch (this.variant) {
            case 0:
                ((BaseFragment) this.owner).showError(((BaseFragment) this.owner).getString(R.string.no_internet_connection));
                return;
            case 1:
                ((BaseFragment) this.owner).showError(((BaseFragment) this.owner).getString(R.string.connect_timeout));
                return;
            case 2:
                ((BaseFragment) this.owner).showError(((BaseFragment) this.owner).getString(R.string.force_update_app));
                return;
            case 3:
                ((BaseFragment) this.owner).showError(((BaseFragment) this.owner).getString(R.string.server_maintain_message));
                return;
            case 4:
                ((BaseFragment) this.owner).showError(((BaseFragment) this.owner).getString(R.string.unknown_error));
                return;
            default:
                throw null;
        }
    }
}
