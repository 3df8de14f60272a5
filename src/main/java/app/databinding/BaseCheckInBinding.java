/*
 * Abstract binding base whose only state is a public CheckInMode field; the constructor passes
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.data.model.CheckInMode;

public abstract class BaseCheckInBinding extends ViewDataBinding {

    public CheckInMode checkInMode;

    public BaseCheckInBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
