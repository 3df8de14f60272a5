/*
 * Abstract data-binding base for a layout whose root is a ConstraintLayout. Its constructor
 * forwards the binding component, root view and observable-field count to ViewDataBinding, and
 * keeps only the constraint root as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintRootBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintRoot
        , TextView emptyTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintRoot;
    }
}
