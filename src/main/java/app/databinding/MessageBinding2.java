/*
 * Base binding for a message layout: hands the binding component, root view and observed-field
 * count to ViewDataBinding and keeps only the ConstraintLayout container as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding2 extends ViewDataBinding {

    // views
    public final ConstraintLayout containerLayout;

    public MessageBinding2(Object bindingComponent, View view, int localFieldCount
            , ConstraintLayout containerLayout
            , TextView message
    ) {

        super(bindingComponent, view, localFieldCount);
        this.containerLayout = containerLayout;
    }

}
