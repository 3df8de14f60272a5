/*
 * Abstract base binding that passes its arguments on to ViewDataBinding and keeps no view, not
 * even the given RecyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
    public ListBinding2(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
    }
}
