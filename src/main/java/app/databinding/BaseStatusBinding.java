/*
 * Abstract binding base that keeps the root ConstraintLayout from a subclass as a final field and
 * forwards component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseStatusBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public BaseStatusBinding(Object bindingComponent, View root,int localFieldCount,ConstraintLayout rootLayout,TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
