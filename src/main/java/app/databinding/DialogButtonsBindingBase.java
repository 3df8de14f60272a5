/*
 * Abstract data-binding base for a dialog layout with positive and negative buttons. Its
 * constructor receives those views and their labels, but forwards only the component, root and
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {

    public DialogButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button negativeButton
        , Button positiveButton
        , RelativeLayout negativeLayout
        , RelativeLayout positiveLayout
        , TextView textNo
        , TextView textYes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
