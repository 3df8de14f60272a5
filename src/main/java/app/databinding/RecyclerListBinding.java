/*
 * Abstract binding for a layout made of a root LinearLayout and a RecyclerView. Only the root
 * layout is kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
   public final LinearLayout rootLayout;

   public RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
   }
}
