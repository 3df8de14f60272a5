/*
 * Runs one of two stored callbacks when a dialog button is clicked. The variant set at
 * construction picks the callback, not the button index passed in: variant 0 calls onPositive and
 * variant 1 calls onNegative. Each callback is cast from Object to Function0, and a null callback
 * means the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object title;
    public final Object message;
    public final Object positiveText;
    public final Object onPositive;
    public final Object negativeText;
    public final Object onNegative;
    public final boolean cancelable;

    public DialogClickListener(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean z) {
        this.variant = i;
        this.title = obj;
        this.message = obj2;
        this.positiveText = obj3;
        this.onPositive = obj4;
        this.negativeText = obj5;
        this.onNegative = obj6;
        this.cancelable = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i2 = this.variant;
        // Any variant other than 0 or 1 reaches throw null, which raises a NullPointerException on
        // the click.
        if (i2 != 0) {
            if (i2 != 1) {
                throw null;
            }
            Function0<?> negativeCallback = (Function0<?>) this.onNegative;
            if (negativeCallback != null) {
                negativeCallback.invoke();
            }
            return;
        }
        Function0<?> positiveCallback = (Function0<?>) this.onPositive;
        if (positiveCallback != null) {
            positiveCallback.invoke();
        }
    }
}
